/*
 * Collects a new machine log entry (title, date-time, content, and a type picked from four fixed
 * names) and sends it through MachineLogRequest. Tapping the date field opens a date picker, and
 * its chosen text fills that field. Tapping the type field opens a choice dialog over ma. onSave
 * copies the field texts into machine and posts it. The save reply shows a toast and closes the
 * screen, and the list screen reloads when it resumes.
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
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_machinelog_add)
public class MachineLogAddActivity extends QuaviVexActivity {


	/**
	 * Filled by onSave. A second save sends this same object again with the new field values.
	 */
	private MachineLog machine = new MachineLog();
	private MachineLogRequest  machineRequest;

	@ViewInject(R.id.etTitle)
	private TextView etTitle;
	@ViewInject(R.id.etCreateTime)
	private TextView etCreateTime;
	@ViewInject(R.id.etContent)
	private TextView etContent;
	@ViewInject(R.id.etType)
	private TextView etType;

	/**
	 * Options for the type dialog. Only name is set, and the chosen name is written into etType as
	 * plain text.
	 */
	ArrayList<MachineLog> ma = new ArrayList<MachineLog>();
	@Event(R.id.etCreateTime)
	private void getDate(View v) {
		// The picker opens at today's date, with the month passed as Calendar's zero-based value.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(this, year, month,
				day);
		// The popup is anchored to the tapped field, which is attached to this activity's window.
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The listener is attached after the popup is shown. The picked text replaces the field's
		// content as it is.
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				etCreateTime.setText(dataTime);
			}

		});

	}

	@Event(R.id.etType)
	private void getTypeChoose(View view) {
		ZtChooseDialog<MachineLog> ztChooseDialog = new ZtChooseDialog<MachineLog>(this);
		ztChooseDialog.setData(ma);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<MachineLog>() {
			@Override
			public void onSelect(MachineLog obj) {
				etType.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}
	@Override
	public void initData() {
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);
		// Fills ma with the four fixed type options that getTypeChoose offers.
		MachineLog machinelog=new MachineLog();
		machinelog.setName("保养记录");
		ma.add(machinelog);
		MachineLog machinelog1=new MachineLog();
		machinelog1.setName("租赁记录");
		ma.add(machinelog1);
		MachineLog machinelog2=new MachineLog();
		machinelog2.setName("维修记录");
		ma.add(machinelog2);
		MachineLog machinelog3=new MachineLog();
		machinelog3.setName("调拨记录");
		ma.add(machinelog3);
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
		setWindowTitle("新建机械台帐记录");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {
		// Only the title is required. Appending "" turns the CharSequence into a String for the
		// check.
		if (!StringUtils.isNullOrEmpty(etTitle.getText()+"")) {
			// The date text is parsed with the pattern yyyy-MM-dd HH:mm, so the picker's text has
			// to follow that pattern.
			machine.setCreateTime(DateUtils.toDate(etCreateTime.getText()+"", "yyyy-MM-dd HH:mm"));
			machine.setTitle(etTitle.getText().toString());
			machine.setContent(etContent.getText().toString());
			machine.setType(etType.getText().toString());
			machineRequest.getMachineLogSave(machine);
		} else {
			org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
		}
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);

		// Any reply to the save path is treated as success. Its content is not inspected.
		if(url.endsWith("app/express/open/v1/machineagent/savelog.do")){
			org.kymjs.kjframe.ui.ViewInject.toast("添加台帐成功");
			finish();
        }

	}
}
