/*
 * Edits one camera record: initData reads the "id" extra and asks CameraRequest for that camera's
 * detail. The detail reply fills the form and becomes the shared camera object. Picking a project
 * in the chooser writes into that same object, and onSave copies the text fields into it before
 * posting the update. Replies arrive in OnMessageResponse and are told apart by the endpoint path
 * suffix; a successful update shows a toast and closes the screen.
 */
package com.quavivex.app.monitoring.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.monitoring.model.Camera;
import com.quavivex.app.monitoring.request.CameraRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 监控编辑
 */
@ContentView(R.layout.activity_app_camera_update)
public class CameraUpdateActivity extends QuaviVexActivity {

	/**
	 * 控件定义*************************************************************** /
	 */
	@ViewInject(R.id.etProject)
	private TextView etProject;
	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.etLocation)
	private TextView etLocation;
	@ViewInject(R.id.etSn)
	private TextView etSn;
	@ViewInject(R.id.etCheckcode)
	private TextView etCheckcode;
	@ViewInject(R.id.etContent)
	private TextView etContent;


	/**
	 * 业务请求参数定义********************************************************** /
	 */
	private Camera camera = new Camera();

	/**
	 * 请求定义*************************************************************** /
	 */
	private CameraRequest cameraRequest;

	@Event(R.id.etProject)
	private void getProjectChoose(View view) {
		ZtProjectChooseDialog dialog = new ZtProjectChooseDialog(this);
		//获得用户选择
		dialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
			@Override
			public void onSelect(Project item) {
				etProject.setText(item.getName());
				//回传项目参数
				Project project = new Project();
				project.setId(item.getId());
				project.setName(item.getName());
				camera.setProject(project);
			}
		});
		dialog.show();
	}

	@Override
	public void initData() {
		// 初始化请求参数
		cameraRequest = new CameraRequest(this);
		cameraRequest.addResponseListener(this);
		//取得参数
		Bundle bundle = getIntent().getExtras();
		// Without an "id" extra the lookup falls back to 0, so the detail request is sent for id
		// 0.
		Long id = bundle.getLong("id",0);
		camera.setId(id);
		// 查询明细数据
		cameraRequest.getCameraDetail(camera);
	}

	@Override
	public void initWidget() {
		// 配置界面
		setWindowTitle("监控编辑");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object o){
		// Appending "" turns each CharSequence into a String. The project is not read from the
		// form here; it comes only from the chooser or the detail reply.
		camera.setName(etName.getText()+"");
		camera.setLocation(etLocation.getText()+"");
		camera.setSn(etSn.getText()+"");
		camera.setCheckcode(etCheckcode.getText()+"");
		cameraRequest.getCameraUpdate(camera);
	}
	
	@Override
    public void initDataFromThread() {
		super.initDataFromThread();
    }
	
	@Override
    protected void threadDataInited() {
	    super.threadDataInited();
    }

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object json) {
		super.OnMessageResponse(url, json);
		// 获得监控明细数据
		if (url.endsWith("app/express/open/v1/cameraagent/detail.do")) {
			JsonResponse<Camera> reponse = (JsonResponse<Camera>) json;
			if (reponse.getContent() == null) {
				return;
			}
			// The server copy replaces camera, so a project picked before the detail arrives is
			// overwritten. The response may come without a project.
			camera = reponse.getContent();
			if (camera.getProject() != null) {
				etProject.setText(camera.getProject().getName());
			}
			etName.setText(camera.getName());
			// A null location is shown as an empty field.
			etLocation.setText(camera.getLocation());
			etSn.setText(camera.getSn());
			etCheckcode.setText(camera.getCheckcode());
		}
		// 编辑监控完成
		if (url.endsWith("app/express/open/v1/cameraagent/update.do")) {
			// CameraRequest reports a reply with code 0 by toast and never routes it here, so the
			// screen stays open after a failed update.
			org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
			finish();
		}
	}
}
