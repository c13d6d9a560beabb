/*
 * Edits an existing machine log record. initData reads the "id" extra, requests the record's
 * detail and fills the type options. The detail reply copies title, time, content and type into
 * the editable fields. The date and type fields open a date picker and a choice dialog. onSave
 * writes the field texts back into machine and sends an update, and the update reply shows a toast
 * and closes the screen.
 */
package com.quavivex.app.machine.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineLog;
import com.quavivex.app.machine.request.MachineLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_machinelog_update)
public class MachineLogUpdateActivity extends QuaviVexActivity {

	private MachineLogRequest machineLogRequest;

	/**
	 * Holds only the id until the detail arrives, then is replaced by the returned record. onSave
	 * therefore sends that record's other properties along with the edited fields.
	 */
	private MachineLog machine = new MachineLog();

	@ViewInject(R.id.etTitle)
	private TextView etTitle;
	@ViewInject(R.id.etCreateTime)
	private TextView etCreateTime;
	@ViewInject(R.id.etContent)
	private TextView etContent;
	@ViewInject(R.id.etType)
	private TextView etType;

	/**
	 * Type options for the choice dialog. Only their names are set.
	 */
	ArrayList<MachineLog> ma = new ArrayList<MachineLog>();

	@Event(R.id.etCreateTime)
	private void getDate(View v) {
		// The picker opens at today's date, not at the record's stored time.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(this, year, month,
				day);
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
				// The chosen option's name replaces whatever type text was loaded from the record.
				etType.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}
	@Override
	public void initData() {
		machineLogRequest = new MachineLogRequest(this);
		machineLogRequest.addResponseListener(this);
		
		Long machineId = getIntent().getExtras().getLong("id", 0L);
		machine.setId(machineId);
		// The detail request is sent before ma is filled. Its reply is handled later in
		// OnMessageResponse.
		machineLogRequest.getMachineLogDetail(machine);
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
	public void initWidget() {
		setWindowTitle("编辑");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {
			// Every field is sent as it stands, empty or not. The date text is parsed with the
			// pattern yyyy-MM-dd HH:mm.
			machine.setCreateTime(DateUtils.toDate(etCreateTime.getText()+"", "yyyy-MM-dd HH:mm"));
			machine.setTitle(etTitle.getText().toString());
			machine.setContent(etContent.getText().toString());
			machine.setType(etType.getText().toString());
			machineLogRequest.getMachineLogUpdate(machine);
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
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/machineagent/detaillog.do")) {
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) result;
			// If the reply has no record, machine keeps only the id, so a save would send the id
			// plus the typed values.
			if (reponse.getContent() == null) {
				return;
			}
			// machine is swapped for the returned object, so the update carries the record's own
			// id and any other properties it holds.
			machine = reponse.getContent();
			etTitle.setText(machine.getTitle());
			etCreateTime.setText(DateUtils.getLongDate(machine.getCreateTime()));
			etContent.setText(machine.getContent());
			etType.setText(machine.getType());
		}
		// Any reply to the update path counts as success. Its content is not read.
		if (url.endsWith("app/express/open/v1/machineagent/updatelog.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
			finish();
		}
	}
}
