/*
 * Collects input for a new camera and saves it. One Camera object gathers the input. Picking a
 * project in the project dialog stores a Project holding only its id and name, and onSave copies
 * the five text fields into the Camera and sends it through CameraRequest.getCameraSave. When the
 * save reply reaches OnMessageResponse, a success toast is shown and the screen closes.
 */
package com.quavivex.app.monitoring.activity;

import android.view.View;
import android.widget.TextView;

import com.quavivex.app.monitoring.model.Camera;
import com.quavivex.app.monitoring.request.CameraRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_camera_add)
public class CameraAddActivity extends QuaviVexActivity {

	@ViewInject(R.id.etName)
	private TextView etName;
	@ViewInject(R.id.etLocation)
	private TextView etLocation;
	@ViewInject(R.id.etProject)
	private TextView etProject;
	@ViewInject(R.id.etSn)
	private TextView etSn;
	@ViewInject(R.id.etCheckcode)
	private TextView etCheckcode;
	@ViewInject(R.id.etNumber)
	private TextView etNumber;
	private CameraRequest cameraRequest;
	/**
	 * The Camera lives as long as the activity, so a project chosen earlier is still attached when
	 * onSave runs.
	 */
	private Camera camera = new Camera();

	@Override
	public void initData() {
		cameraRequest = new CameraRequest(this);
		// 注册请求事件
		cameraRequest.addResponseListener(this);
	}
	//工程查询
	@Event(R.id.etProject)
	private void getProjectChoose(View view) {
		ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(
				this);
		ztProjectChooseDialog
				.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {

					@Override
					public void onSelect(Project obj) {
						etProject.setText(obj.getName());
						// The saved camera gets a fresh Project carrying only the id and name, not
						// the selected object itself.
						Project project = new Project();
						project.setId(obj.getId());
						project.setName(obj.getName());
						camera.setProject(project);
					}
				});
		ztProjectChooseDialog.show();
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
		super.setWindowTitle("新建监控");
		super.setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {
		camera.setName(etName.getText().toString());
		camera.setLocation(etLocation.getText().toString());
		camera.setSn(etSn.getText().toString());
		camera.setCheckcode(etCheckcode.getText().toString());
		camera.setNumber(etNumber.getText().toString());
		cameraRequest.getCameraSave(camera);
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// A reply arriving with the save path counts as success. The screen then closes, and
		// CameraActivity reloads page 1 when it resumes.
		if (url
				.endsWith("app/express/open/v1/cameraagent/save.do")) {
				org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
				finish();
		}
	}
}
