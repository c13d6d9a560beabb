/*
 * Form for creating a notice with a title, type, end date and content. The type is picked from
 * three options that initData builds, shown in a ZtChooseDialog. The end date comes from a
 * DataPickerPopWindow, which writes its string into the field. onSave checks the fields, builds a
 * new Notice and sends it with getNoticeSave. The save reply shows a toast and closes the screen.
 */
package com.quavivex.app.notice.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quavivex.app.notice.model.Notice;
import com.quavivex.app.notice.request.NoticeRequest;
import com.quavivex.base.activity.QuaviVexActivity;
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
 * 文件名称: NoticeAddActivity.java  添加公司公告
 */
@ContentView(R.layout.activity_app_notice_add)
public class NoticeAddActivity extends QuaviVexActivity {
	@ViewInject(R.id.etTitle)
	private EditText title;//标题
	@ViewInject(R.id.etType)
	private EditText type;//公告类型
	@ViewInject(R.id.etEndTime)
	private EditText endTime;//有效期限
	@ViewInject(R.id.etContent)
	private EditText content;//内容
	private NoticeRequest noticeRequest;
	/**
	 * These are options only: each Notice holds just a name, which is copied into the type field
	 * when picked. initData fills the list.
	 */
	ArrayList<Notice> typeList = new ArrayList<Notice>();
	@Event(R.id.etType)//里面值的ID
	private void getWeather(final View view){
	
			 ZtChooseDialog<Notice> ztChooseDialog = new ZtChooseDialog<Notice>(this);
			 // The dialog gets the list that initData filled; if it opens before initData runs, it
			 // has nothing to offer.
			 ztChooseDialog.setData(typeList);
			 ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Notice>() {
					@Override
					public void onSelect(Notice obj) {
						// Only the option's name text is kept, and onSave later sends that text as
						// the notice type.
						type.setText(obj.getName());

					}
				});
				ztChooseDialog.show();
	
	}
	@Event(R.id.etEndTime)//里面值的ID
	private void getDate(final View v){
		Calendar c = Calendar.getInstance();// 日历类对象
		int year = c.get(Calendar.YEAR);//获取年份
		// Calendar.MONTH counts from zero, so on 5 March the picker gets month 2, passed on
		// unchanged.
		int month = c.get(Calendar.MONTH);//获取月份
		int day = c.get(Calendar.DATE);//获取日
		DataPickerPopWindow data = new DataPickerPopWindow(NoticeAddActivity.this,year,month,day);
		// The popup is anchored to the tapped field, which is attached to this window.
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				// The picker's string is stored as typed text, and onSave later parses it with
				// DateUtils.toDate, so the two formats must agree.
				endTime.setText(dataTime);
			}
		});
	}
	@Override
	public void initData() {
		noticeRequest = new NoticeRequest(this);
		noticeRequest.addResponseListener(this);
		// The three options are added in this order: company notice, study material, news notice.
		Notice m = new Notice();
		m.setName("公司公告");
		typeList.add(m );
		Notice n= new Notice();
		n.setName("学习资料");
		typeList.add(n);
		Notice k = new Notice();
		k.setName("新闻通知");
		typeList.add(k);
		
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
		setWindowTitle("新建公告");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Any reply from the save URL counts as success here; the body is not checked.
		if (url.endsWith("app/express/open/v1/noticeagent/save.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
			finish();
		}
	}
	

	@Override
	public void onSave(Object result) {
		// Checks run in order, and only the first empty field is reported. With both title and
		// content empty, the user sees only the title message.
		if (StringUtils.isNullOrEmpty(title.getText().toString())) {
			Toast.makeText(this, "请输入标题", Toast.LENGTH_LONG).show();
		} else if (StringUtils.isNullOrEmpty(content.getText().toString())) {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
		} else if (StringUtils.isNullOrEmpty(type.getText().toString())) {
			Toast.makeText(this, "请选择公告类型", Toast.LENGTH_LONG).show();
		} else if (StringUtils.isNullOrEmpty(endTime.getText().toString())) {
			Toast.makeText(this, "请选择有效期限", Toast.LENGTH_LONG).show();
		} else {
			// A new Notice has no id set, so the save request carries only the form values.
			Notice notice = new Notice();
			notice.setTitle(title.getText().toString());
			notice.setContent(content.getText().toString());
			notice.setType(type.getText().toString());
			// The end date is sent as a Date parsed from the field's text, not as the text itself.
			notice.setEndTime(DateUtils.toDate(endTime.getText().toString()));
			noticeRequest.getNoticeSave(notice);
		}
	}

}
