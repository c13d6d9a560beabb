/*
 * Edits the content of an existing note: it loads the note by the noteId extra, fills the content
 * field, and on save sends the note back with the new text through NoteRequest. The update reply
 * shows a toast and closes the screen, so NoteDetailActivity resumes and reloads.
 */
package com.quavivex.work.note.activity;

import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.photo.MyPhotoSelectView;
import com.quavivex.community.R;
import com.quavivex.work.note.model.Note;
import com.quavivex.work.note.request.NoteRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_work_note_update)
public class NoteUpdateActivity extends QuaviVexActivity{

    @ViewInject(R.id.etTitle)
    private TextView etTitle;
    @ViewInject(R.id.etContent)
    private TextView etContent;
    private NoteRequest noteRequest;
    @ViewInject(R.id.photoSelectView)
    private MyPhotoSelectView photoSelectView;
    /**
     * Starts as an id-only Note and becomes the server's copy on the detail reply; onSave writes
     * into whichever is held, so saving before that reply sends just the id and the content.
     */
    private Note note;
    @Override
    public void initData() {
        noteRequest = new NoteRequest(this);
        noteRequest.addResponseListener(this);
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
        setWindowTitle("编辑笔记");
        setWindowOperateType(3);
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        if(url.endsWith("app/express/open/v1/noteagent/detail.do")){
            JsonResponse<Note> reponse = (JsonResponse<Note>) result;
            if (reponse.getContent() == null) {
                return;
            }
            note = reponse.getContent();
            // Fills the field only while it is empty, so a detail reply arriving after the user
            // has typed does not overwrite the text.
            if (etContent.getText().length() == 0) {
                etContent.setText(note.getContent().toString());
            }
        }
        if(url.endsWith("app/express/open/v1/noteagent/update.do")){
            org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
            finish();
        }

    }

    @Override
    public void onSave(Object result) {
        // Only the content is changed; type, name and other fields go back as the detail reply
        // supplied them.
        note.setContent(etContent.getText().toString());
        noteRequest.getNoteUpdate(note);
    }
}
