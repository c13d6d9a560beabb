/*
 * Form screen that builds one new machine request and submits it. Tapping the time field opens a
 * date picker, and the picked text is written back into that field. Tapping the project field
 * opens a project chooser, and the picked project's id and name are stored on the shared draft
 * object. On save, the title, content and parsed time are copied onto that same draft and sent
 * through the request helper. The screen closes when the save endpoint's response arrives.
 */
package com.quavivex.app.machine.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineRequst;
import com.quavivex.app.machine.request.MachineRequstRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_machinerequst_add)
public class MachineRequstAddActivity extends QuaviVexActivity {

	private MachineRequstRequest machineRequest;

	/**
	 * Single draft kept for the screen's life. The project is set on it as soon as one is chosen,
	 * while the other fields are set only at save time, so an earlier project choice stays on it
	 * until submit.
	 */
	private MachineRequst machine = new MachineRequst();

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

		// The picker opens at today's date. Calendar.MONTH is zero-based, so the third month of
		// the year is passed as 2.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(
				MachineRequstAddActivity.this, year, month, day);
		// The popup is anchored to the tapped time field in the shown content view.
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

		ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(
				this);
		ztProjectChooseDialog
				.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
					@Override
					public void onSelect(Project obj) {
						etProject.setText(obj.getName());
						// A fresh Project holding only the id and name is attached, rather than
						// the chooser's own object.
						Project project = new Project();
						project.setId(obj.getId());
						project.setName(obj.getName());
						machine.setProject(project);
					}
				});
		ztProjectChooseDialog.show();
	}

	@Override
	public void initData() {
		// The helper is created here and this activity is registered as its listener, so onSave
		// and OnMessageResponse depend on initData having run first.
		machineRequest = new MachineRequstRequest(this);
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
		setWindowTitle("新建机械申请");
		setWindowOperateType(3);
		super.initWidget();
	}



	@Override
	public void onSave(Object result) {

		// Appending "" turns the CharSequence into a String for the emptiness check. An empty
		// title only shows a toast and sends nothing.
		if (!StringUtils.isNullOrEmpty(etTitle.getText() + "")) {
			// The field text is parsed with this exact pattern, so the time set on the draft
			// depends on that text having this shape.
			machine.setCreateTime(DateUtils.toDate(etCreateTime.getText() + "", "yyyy-MM-dd HH:mm"));
			machine.setTitle(etTitle.getText().toString());
			machine.setContent(etContent.getText().toString());

			machineRequest.getMachineRequstSave(machine);
		} else {
			org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
		}
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Responses are told apart by URL suffix. Only the save endpoint's response shows the
		// toast and closes the screen.
		if (url.endsWith("app/express/open/v1/machineagent/saverequst.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
			MachineRequstAddActivity.this.finish();

		}
	}

	
}
