/*
 * Edits an existing notice: loads it by id, fills the form, then sends the changed object back.
 * initData builds the same three type options as the add screen and requests the notice named by
 * the "noticeId" extra. The detail reply stores the server's Notice in n and fills every field,
 * including creator and creation time. onSave runs the same checks in the same order as the add
 * screen. It writes title, content, type and end date into n and sends n with getNoticeUpdate.
 * Other fields keep the server's values, and the update reply shows a toast and closes the screen.
 */
package com.quavivex.app.notice.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quavivex.app.notice.model.Notice;
import com.quavivex.app.notice.request.NoticeRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 文件名称: NoticeUpdateActivity.java
 * 类描述:公告编辑页面
 */
@ContentView(R.layout.activity_app_notice_update)
public class NoticeUpdateActivity extends QuaviVexActivity {
	@ViewInject(R.id.etTitle)
    private EditText title;
    @ViewInject(R.id.etType)
    private EditText type;
    @ViewInject(R.id.etContent)
    private EditText content;
    @ViewInject(R.id.etCreator)
    private EditText creator;
    @ViewInject(R.id.etCreateTime)
    private EditText createTime;
    @ViewInject(R.id.etEndTime)
    private EditText endTime;
	private NoticeRequest noticeRequest;
	/**
	 * Only the detail reply sets this, so onSave depends on that reply having arrived.
	 */
	private Notice n;
	/**
	 * These are option holders whose names go into the type field; initData fills the list.
	 */
	ArrayList<Notice> typeList = new ArrayList<Notice>();
	@Event(R.id.etType)//里面值的ID
	private void getWeather(final View view){
	
			 ZtChooseDialog<Notice> ztChooseDialog = new ZtChooseDialog<Notice>(this);
			 // Picking an option replaces only the type text; the notice in n changes only when
			 // onSave runs.
			 ztChooseDialog.setData(typeList);
			 ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Notice>() {
					@Override
					public void onSelect(Notice obj) {
						type.setText(obj.getName());

					}
				});
				ztChooseDialog.show();
	
	}
	@Event(R.id.etEndTime)//里面值的ID
	private void getDate(final View v){
		Calendar c = Calendar.getInstance();// 日历类对象
		int year = c.get(Calendar.YEAR);//获取年份
		// Calendar.MONTH counts from zero, so on 5 March the picker gets month 2.
		int month = c.get(Calendar.MONTH);//获取月份
		int day = c.get(Calendar.DATE);//获取日
		DataPickerPopWindow data = new DataPickerPopWindow(NoticeUpdateActivity.this,year,month,day);
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				// A picked date overwrites the year-month-day text that the detail reply put
				// there.
				endTime.setText(dataTime);
			}
		});
	}

	@Override
	public void initData() {
		noticeRequest = new NoticeRequest(this);
		noticeRequest.addResponseListener(this);
		Notice m = new Notice();
		m.setName("公司公告");
		typeList.add(m );
		Notice y= new Notice();
		y.setName("学习资料");
		typeList.add(y);
		Notice k = new Notice();
		k.setName("新闻通知");
		typeList.add(k);
		Bundle extras = getIntent().getExtras();  
		long noticeId = extras.getLong("noticeId",0); 
		// The request uses a temporary Notice holding only the id; n stays unset until the reply
		// arrives.
		Notice notice = new Notice();
		notice.setId(noticeId);
		noticeRequest.getNoticeDetail(notice);
		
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
		setWindowTitle("编辑公告");
		setWindowOperateType(3);
		super.initWidget();
	}
	
    @Override
    public void OnMessageResponse(String url, Object result) {
    	super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/noticeagent/detail.do")) {
			JsonResponse<Notice> reponse = (JsonResponse<Notice>) result;
			if (reponse.getContent() == null) {
				return;
			}
			// From here on, n is the object that onSave changes and sends.
			n = reponse.getContent();
			title.setText(n.getTitle());
			content.setText(n.getContent());
			type.setText(n.getType());
			creator.setText(n.getCreator());
			createTime.setText(DateUtils.format(n.getCreateTime(),"yyyy-MM-dd"));
			// The end date shows as year-month-day. If the user leaves it unchanged, onSave parses
			// that same text with DateUtils.toDate.
			endTime.setText(DateUtils.format(n.getEndTime(),"yyyy-MM-dd"));	
		}
		// Any reply from the update URL counts as success, and the result body is not read.
		if (url.endsWith("app/express/open/v1/noticeagent/update.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
			finish();
		}
	}
    
    
	@Override
	public void onSave(Object result) {
		// The first empty field stops the save. An empty type with an empty end date reports only
		// the type.
		if (StringUtils.isNullOrEmpty(title.getText().toString())) {
			Toast.makeText(this, "请输入标题", Toast.LENGTH_LONG).show();
		}else if(StringUtils.isNullOrEmpty(content.getText().toString())){
			Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
		}else if(StringUtils.isNullOrEmpty(type.getText().toString())){
			Toast.makeText(this, "请选择公告类型", Toast.LENGTH_LONG).show();
		}else if(StringUtils.isNullOrEmpty(endTime.getText().toString())){
			Toast.makeText(this, "请选择有效期限", Toast.LENGTH_LONG).show();
		}else{
			// Creator and creation time are shown but not copied back, so n sends the server's own
			// values for them.
			n.setTitle(title.getText().toString());
			n.setContent(content.getText().toString());
			n.setType(type.getText().toString());
			n.setEndTime(DateUtils.toDate(endTime.getText().toString()));
			// The server's object is sent back with only the four edited fields changed, so its id
			// and other fields go with it.
			noticeRequest.getNoticeUpdate(n);
			
		}
	}

}
