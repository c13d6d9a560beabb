/*
 * Shows one note fetched by the id in the launching intent, and lets the user edit or delete it.
 * The note field starts as an id-only Note, is replaced by the server's copy when the detail reply
 * arrives, and is what both the edit and delete actions use. Edit opens NoteUpdateActivity with
 * the id, while delete asks for confirmation, sends a remove request and closes on its reply. Each
 * resume asks for the detail again so changes made in the edit screen are shown.
 */
package com.quavivex.work.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.photo.MyPhotoSelectView;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;
import com.quavivex.work.note.model.Note;
import com.quavivex.work.note.request.NoteRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_work_note_detail)
public class NoteDetailActivity extends QuaviVexActivity{

    @ViewInject(R.id.etTitle)
    private TextView etTitle;

    @ViewInject(R.id.tvType)
    private TextView tvType;

    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;

    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;

    @ViewInject(R.id.etContent)
    private TextView etContent;

    @ViewInject(R.id.photoSelectView)
    private MyPhotoSelectView photoSelectView;
    private NoteRequest noteRequest;
    /**
     * Holds the id-only object until a detail reply replaces it with the full note.
     */
    private Note note;

    @Event(value = R.id.tvUpdate)
    private void getUpdateClick(View view){
        Intent intent = new Intent(getApplicationContext(),
                NoteUpdateActivity.class);

        Bundle extras = new Bundle();
        // Passes the id under the same noteId key this screen was opened with.
        extras.putLong("noteId", Long.valueOf(""+note.getId()));
        intent.putExtras(extras);
        startActivity(intent);
    }
    @Event(value = R.id.tvRemove)
    private void getClick(View view){

        ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(NoteDetailActivity.this);
        atConfirmDialog.setTitle("您确定删除这个记录吗？");
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
            @Override
            public void onOK(View v) {
                // The note sent is the one currently held, which after a detail reply is the
                // server's full copy.
                noteRequest.getNoteRemove(note);
            }
        });
        atConfirmDialog.show();
    }

    @Override
    public void initData() {
        noteRequest = new NoteRequest(this);
        noteRequest.addResponseListener(this);

        // A missing extra gives id 0, but getExtras itself must not be null, so this screen has to
        // be opened with a bundle.
        long noteId = getIntent().getExtras().getLong("noteId",0);
        note = new Note();
        note.setId(noteId);
        noteRequest.getNoteDetail(note);

    }
    @Override
    public void initDataFromThread() {
        super.initDataFromThread();
    }

    @Override
    protected void threadDataInited() {
        super.threadDataInited();
    }

    @Override
    public void initWidget() {
        setWindowTitle("笔记详情");
        super.initWidget();

    }
    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);

        if(url.endsWith("app/express/open/v1/noteagent/detail.do")){
            JsonResponse<Note> reponse = (JsonResponse<Note>) result;
            // An empty reply leaves the fields and the held note as they were.
            if (reponse.getContent() == null) {
                return;
            }

            note = reponse.getContent();

            // Content and type must be non-null here, or toString throws.
            etContent.setText(note.getContent().toString());
            tvType.setText(note.getType().toString());
        }
        // A separate check rather than else-if; the remove reply shows a toast and closes the
        // screen, returning to the list, which reloads in onResume.
        if(url.endsWith("app/express/open/v1/noteagent/remove.do")){
            org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
            finish();
        }

    }

	@Override
	protected void onResume() {
		super.onResume();

        // The id is set again on whichever note is held, so the request still targets the same
        // record after a reply has replaced the field.
        long noteId = getIntent().getExtras().getLong("noteId",0);
        note.setId(noteId);
		/**
		 * 刷新数据
		 */
		noteRequest.getNoteDetail(note);
	}


}
