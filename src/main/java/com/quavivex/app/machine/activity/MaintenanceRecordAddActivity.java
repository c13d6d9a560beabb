/*
 * Form that creates one maintenance log entry. The time field opens a date picker, and the picked
 * text is written back into that field. Save requires a non-empty title. It then copies the title,
 * content, parsed time and a fixed type label onto the draft and sends it through the log request
 * helper. The screen closes after the save endpoint's response arrives.
 */
package com.quavivex.app.machine.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineLog;
import com.quavivex.app.machine.request.MachineLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.community.R;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_maintenancerecord_add)
public class MaintenanceRecordAddActivity extends QuaviVexActivity {

	private MachineLogRequest machineRequest;

	/**
	 * Draft filled only at save time. The same object is reused if save is pressed again before
	 * the response arrives.
	 */
	private MachineLog machine = new MachineLog();

	@ViewInject(R.id.etTitle)
	private TextView etTitle;

	@ViewInject(R.id.etCreateTime)
	private TextView etCreateTime;

	@ViewInject(R.id.etContent)
	private TextView etContent;

	@Event(value = R.id.etCreateTime)
	private void getDate(View v) {

		// The picker opens at today's date. Calendar.MONTH is zero-based, so the third month is
		// passed as 2.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(
				MaintenanceRecordAddActivity.this, year, month, day);
		// Anchored to the tapped field, which is attached to this window.
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {

				etCreateTime.setText(dataTime);
			}
		});

	}

	@Override
	public void initData() {
		// The helper is created and this activity is registered as its listener. onSave needs both
		// to have happened first.
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);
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
		setWindowTitle("新建保养记录");
		setWindowOperateType(3);
		super.initWidget();
	}



	@Override
	public void onSave(Object result) {
		// Appending "" turns the text into a String for the check. A blank title shows a toast and
		// sends nothing.
		if (!StringUtils.isNullOrEmpty(etTitle.getText() + "")) {
			// The field text is parsed with this pattern, so the time stored depends on the text
			// having this shape.
			machine.setCreateTime(DateUtils.toDate(etCreateTime.getText() + "", "yyyy-MM-dd HH:mm"));
			machine.setTitle(etTitle.getText().toString());
			machine.setContent(etContent.getText().toString());
			// The type is set to a fixed label, the same text the list screen uses as its window
			// title.
			machine.setType("保养记录");
			machineRequest.getMachineLogSave(machine);
		} else {
			org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
		}
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Only the save endpoint's response closes the screen. Returning to the list screen
		// triggers its page-1 reload on resume.
		if (url.endsWith("app/express/open/v1/machineagent/savelog.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
			MaintenanceRecordAddActivity.this.finish();

		}
	}

}
