/*
 * Edit screen for an existing machine request, loaded by the "id" extra. initData sends a detail
 * request for that id. When the detail arrives, the returned object replaces the draft and fills
 * the title, time and content fields. The date and project pickers write into the fields and the
 * draft in the same way as the add screen. Save copies the fields back onto the draft, sends an
 * update, and closes the screen once the update response arrives.
 */
package com.quavivex.app.machine.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineRequst;
import com.quavivex.app.machine.request.MachineRequstRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_machinerequst_update)
public class MachineRequstUpdateActivity extends QuaviVexActivity {

	private MachineRequstRequest machineRequstRequest;

	/**
	 * Starts as an empty object that gets only the id. It is then replaced by the server's object
	 * when the detail arrives. Because save sets only title, content, time and project, any other
	 * values from the loaded object stay on the object sent for update.
	 */
	private MachineRequst machineRequst = new MachineRequst();

	@ViewInject(R.id.etTitle)
	private TextView etTitle;

	@ViewInject(R.id.etProject)
	private TextView etProject;


	@ViewInject(R.id.etCreateTime)
	private TextView etCreateTime;

	@ViewInject(R.id.etContent)
	private TextView etContent;

	@Event(value = R.id.etCreateTime)
	private void getDate(View v) {

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so the picker is opened at today's date in that numbering.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(
				MachineRequstUpdateActivity.this, year, month, day);
		// Anchored to the tapped time field, which is attached to this window.
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {

				etCreateTime.setText(dataTime);
			}
		});

	}

	@Event(value = R.id.etProject)
	private void getProjectChoose(View view) {

		ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
		ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
			@Override
			public void onSelect(Project obj) {
				etProject.setText(obj.getName());
				// Only the chosen project's id and name are copied onto a new Project before it is
				// attached to the draft.
				Project project = new Project();
				project.setId(obj.getId());
				project.setName(obj.getName());
				machineRequst.setProject(project);
			}
		});
		ztProjectChooseDialog.show();
	}

	@Override
	public void initData() {
		machineRequstRequest = new MachineRequstRequest(this);
		machineRequstRequest.addResponseListener(this);

		// A missing extra gives 0, and that id is still requested.
		Long id = getIntent().getExtras().getLong("id", 0);
		machineRequst.setId(id);
		machineRequstRequest.getMachineRequstDetail(machineRequst);
	}

	@Override
	public void initWidget() {
		setWindowTitle("编辑");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {

		// The time is re-parsed from the field text on every save, whether that text came from the
		// picker or from the loaded detail.
		machineRequst.setCreateTime(DateUtils.toDate(etCreateTime.getText() + "", "yyyy-MM-dd HH:mm"));

		// No emptiness check is made here, so an empty title is sent as an empty string.
		machineRequst.setTitle(etTitle.getText().toString());
		machineRequst.setContent(etContent.getText().toString());
		machineRequstRequest.getMachineRequstUpdate(machineRequst);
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

		if (url.endsWith("app/express/open/v1/machineagent/detailrequst.do")) {
			JsonResponse<MachineRequst> reponse = (JsonResponse<MachineRequst>) result;
			// Empty content keeps the current draft and leaves the fields untouched.
			if (reponse.getContent() == null) {
				return;
			}
			// Replacing the draft here means later saves edit the loaded object with its id
			// intact.
			machineRequst = reponse.getContent();
			etTitle.setText(machineRequst.getTitle());
			etCreateTime.setText(DateUtils.getLongDate(machineRequst.getCreateTime()));
			etContent.setText(machineRequst.getContent());

		}

		// After the update response, the toast is shown and the screen finishes, returning to the
		// screen that started it.
		if (url.endsWith("app/express/open/v1/machineagent/updaterequst.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
			MachineRequstUpdateActivity.this.finish();

		}
	}

}
