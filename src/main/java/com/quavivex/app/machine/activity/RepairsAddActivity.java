/*
 * Form for a new repair log. Tapping the time field opens a DataPickerPopWindow, whose chosen text
 * is written back into that field. onSave reads the title, time and content, fills the machine
 * object with type "维修记录" and sends it with getMachineLogSave. Any savelog reply shows a toast and
 * closes the form.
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

/**
 * Title: 新建维修记录
 */
@ContentView(R.layout.activity_app_repairs_add)
public class RepairsAddActivity extends QuaviVexActivity {
	private MachineLogRequest machineRequest;
	@ViewInject(R.id.etCreateTime)
	private TextView etCreateTime;
	@ViewInject(R.id.etTitle)
	private TextView etTitle;
	@ViewInject(R.id.etContent)
	private TextView etContent;
	/**
	 * One object per screen; each save attempt writes all four fields again.
	 */
	private MachineLog machine = new MachineLog();

	@Event(value = R.id.etCreateTime)
	private void getDate(View v) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0) and is passed to the picker unchanged.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(RepairsAddActivity.this, year, month, day);
		// Anchored on the tapped field, which belongs to the displayed layout.
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

			@Override
			public void SaveData(String dataTime) {
				// The picker's text replaces the field; onSave parses it later.
				etCreateTime.setText(dataTime);
			}
		});
	}

	@Override
	public void initData() {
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
		setWindowTitle("新建维修记录");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object mSaveListener) {
		// Only the title is checked. Appending "" turns the CharSequence into a String for the
		// check.
		if (!StringUtils.isNullOrEmpty(etTitle.getText() + "")) {
			// The field text is parsed with the pattern "yyyy-MM-dd HH:mm", that is year-month-day
			// then hour:minute.
			machine.setCreateTime(DateUtils.toDate(etCreateTime.getText() + "", "yyyy-MM-dd HH:mm"));
			machine.setTitle(etTitle.getText().toString());
			machine.setContent(etContent.getText().toString());
			// This text is what the detail screen later shows in tvType.
			machine.setType("维修记录");
			machineRequest.getMachineLogSave(machine);
		} else {
			org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jsonObject) {
		super.OnMessageResponse(url, jsonObject);
		if (url.endsWith("app/express/open/v1/machineagent/savelog.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
			finish();
		}
	}

}
