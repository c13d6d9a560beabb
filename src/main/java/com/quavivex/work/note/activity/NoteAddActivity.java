/*
 * Collects a new note's type and content and posts them through NoteRequest. initData registers
 * the activity for replies and fills typeList with two named entries for the type picker. onSave
 * builds the Note and sends it, and the save reply shows a toast and closes the screen.
 */
package com.quavivex.work.note.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.photo.MyPhotoSelectView;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.work.note.model.Note;
import com.quavivex.work.note.request.NoteRequest;

import java.util.ArrayList;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Form for a new note. The content, the picked type and a fixed name are sent when saving.
 */
@ContentView(R.layout.activity_work_note_add)
public class NoteAddActivity extends QuaviVexActivity{

    @ViewInject(R.id.etTitle)
    private TextView etTitle;

    @ViewInject(R.id.etType)
    private EditText etType;

    @ViewInject(R.id.etContent)
    private TextView etContent;

    @ViewInject(R.id.photoSelectView)
    private MyPhotoSelectView photoSelectView;
    private View view;
    private NoteRequest noteRequest;
    /**
     * Entries carry only a name; the picker lists them and the chosen name is what ends up in
     * etType.
     */
    ArrayList<Note> typeList = new ArrayList<Note>();

    /**
     * Offers the two fixed types from typeList. Picking one sets the text of etType, which is sent.
     */
    @Event(value = R.id.etType)
    private void getWeather(View view){

        ZtChooseDialog<Note> ztChooseDialog = new ZtChooseDialog<Note>(NoteAddActivity.this);

        ztChooseDialog.setData(typeList);

        ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Note>() {
            @Override
            public void onSelect(Note obj) {

                etType.setText(obj.getName());

            }
        });

        ztChooseDialog.show();

    }
    @Override
    public void initData() {
        noteRequest = new NoteRequest(this);
        // Without this registration the save reply would never reach OnMessageResponse and the
        // screen would stay open.
        noteRequest.addResponseListener(this);

        Note n1 = new Note();
        n1.setName("工作笔记");
        typeList.add(n1);

        Note n2 = new Note();
        n2.setName("会议笔记");
        typeList.add(n2);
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
        setWindowTitle("新建笔记");
        setWindowOperateType(3);
        super.initWidget();

    }
    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Only the save path is handled; finishing returns to the list, whose onResume reloads
        // page 1 so the new note appears.
        if(url.endsWith("app/express/open/v1/noteagent/save.do")){
            org.kymjs.kjframe.ui.ViewInject.toast("保存成功");
            finish();
        }
    }

    @Override
	public void onSave(Object result) {
        // A fresh Note is built on each save, so it carries no id, only content, type and name.
        Note note = new Note();
        note.setContent(etContent.getText().toString());
        note.setType(etType.getText().toString());
        // The name is the prefix, a space, today's date as yyyyMMdd and a trailing space that
        // comes from the pattern itself; etTitle is not read.
        note.setName("工作笔记 "+DateUtils.format(new Date(),"yyyyMMdd "));
        noteRequest.getNoteSave(note);
	}
}
