/*
 * Collects a come time and a back time through popup pickers and returns them to the caller as
 * RESULT_OK extras. The "viewId" received in the launching intent is kept and echoed back
 * unchanged, so the caller knows which field the times belong to. Each popup is anchored at the
 * window's decor view, which initWidget assigns.
 */
package com.quavivex.app.worksetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.worksetting.request.WorkSettingRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.community.R;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_worksetting_worktimechoose)
public class WorkTimeChooseActivity extends QuaviVexActivity{
	@ViewInject(R.id.etComeTime)
	private EditText etComeTime;
	@ViewInject(R.id.etBackTime)
	private EditText etBackTime;
	private WorkSettingRequest workSettingRequest; 
	/**
	 * This is the window's decor view, assigned in initWidget, and the click
	 * handlers use it as the popup anchor.
	 */
	View view;
	/**
	 * Read from the launching intent in initData. It stays 0 when the intent has no extras.
	 */
	int viewId;
	@Event(R.id.etComeTime)
	private void getComTime(View view){
		Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH); // 从0开始计数
        int day = c.get(Calendar.DAY_OF_MONTH);

		// A new popup is built on every tap. Its callback only writes the text field, so nothing
		// reaches the result until onSave.
		DataPickerPopWindow data = new DataPickerPopWindow(WorkTimeChooseActivity.this);
		//调出日期控件
		data.showAtLocation(this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The picker's string ("HH:mm") goes into the field verbatim. The caller later parses it
		// with "HH:mm".
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				//获取日期
				etComeTime.setText(dataTime);
			}
		});
	}
	@Event(R.id.etBackTime)
	private void getBackTime(View view){
		Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH); // 从0开始计数
        int day = c.get(Calendar.DAY_OF_MONTH);

		DataPickerPopWindow data = new DataPickerPopWindow(WorkTimeChooseActivity.this);
		//调出日期控件
		data.showAtLocation(this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The listener mirrors the come-time picker but writes into etBackTime.
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				//获取日期
				etBackTime.setText(dataTime);
			}
		});
	}
	@Override
	public void initData() {
		Intent data = getIntent();
		// The null check on the extras lets the screen open without a viewId. It then returns 0,
		// which the caller matches to no field.
		if (data.getExtras() != null) {
			viewId = data.getIntExtra("viewId", 0);
		}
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
		this.setWindowTitle("请选择上下班时间");
		this.setWindowOperateType(3);
		super.initWidget();
		// This is assigned after super.initWidget, and the click handlers use it as the popup
		// anchor.
		view = getWindow().getDecorView();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);		
	}
	
	/**
	 * Both texts are returned as they stand, even if empty, together with the received viewId. The
	 * caller splits nothing and parses each string with "HH:mm".
	 */
	@Override
	public void onSave(Object result) {		
		Intent intent = new Intent();
		intent.putExtra("workTimeBegin", etComeTime.getText().toString());
		intent.putExtra("workTimeEnd", etBackTime.getText().toString());
		intent.putExtra("viewId", viewId);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
