/*
 * Shows one camera, picked by the "id" long extra, and offers delete and edit. initData requests
 * the detail. OnMessageResponse dispatches on the URL suffix: a detail reply fills the text views,
 * and a remove reply with null content shows a toast and closes the screen. Delete first asks for
 * confirmation and then sends a Camera holding only the id. Edit forwards the same id to
 * CameraUpdateActivity.
 */
package com.quavivex.app.monitoring.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.monitoring.model.Camera;
import com.quavivex.app.monitoring.request.CameraRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_camera_detail)
public class CameraDetailActivity extends QuaviVexActivity {
	// 组件初始化
	@ViewInject(R.id.tvName)
	private TextView tvName;
	@ViewInject(R.id.tvProject)
	private TextView tvProject;
	@ViewInject(R.id.tvLocation)
	private TextView tvLocation;
	@ViewInject(R.id.tvSn)
	private TextView tvSn;
	@ViewInject(R.id.tvCheckcode)
	private TextView tvCheckcode;
	@ViewInject(R.id.tvNumber)
	private TextView tvNumber;
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;

	private CameraRequest cameraRequest;

	@Override
	public void initData() {
		cameraRequest = new CameraRequest(this);
		// 注册请求事件
		cameraRequest.addResponseListener(this);
		// 获取传参
		Long id = getIntent().getExtras().getLong("id", 0L);
		// 调用请求
		Camera camera = new Camera();
		// Only the id is set; it is all the detail request is built from here.
		camera.setId(id);
		cameraRequest.getCameraDetail(camera);

	}

	// 删除事件
	@Event(R.id.tvRemove)
	private void getClick(View view) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {

			@Override
			public void onOK(View v) {
				// The id is read again from the intent when OK is pressed, and not captured when
				// the dialog was built.
				Long id = getIntent().getExtras().getLong("id", 0L);
				Camera camera = new Camera();
				camera.setId(id);
				cameraRequest.getCameraRemove(camera);
				
			}
		});
		atConfirmDialog.show();
	}

	// 修改事件
	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(),
				CameraUpdateActivity.class);
		// The same "id" key is forwarded, so the update screen gets the camera this screen shows.
		Long id = getIntent().getExtras().getLong("id", 0L);
		Bundle extras = new Bundle();
		extras.putLong("id", id);
		intent.putExtras(extras);
		startActivity(intent);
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
		super.setWindowTitle("监控详情");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// 返回信息分发，拿到各自的json数据
		if (url
				.endsWith("app/express/open/v1/cameraagent/detail.do")) {
			JsonResponse<Camera> reponse = (JsonResponse<Camera>) result;
			// The camera's project may be absent.
			Camera camera = reponse.getContent();
			// Without content the views keep the text they had from the layout.
			if (camera == null) {
				return;
			}
			tvName.setText(camera.getName());
			tvProject.setText(camera.getProject() != null ? camera.getProject().getName() : "");
			tvLocation.setText(camera.getLocation());
			tvSn.setText(camera.getSn());
			tvCheckcode.setText(camera.getCheckcode());
			tvNumber.setText(camera.getNumber());

		}
		if (url
				.endsWith("app/express/open/v1/cameraagent/remove.do")) {
			JsonResponse<Camera> reponse = (JsonResponse<Camera>) result;
			// Removal counts as done only when the reply's content is null. A reply that still
			// carries a camera does nothing, and the screen stays open.
			if (reponse.getContent() == null) {
				org.kymjs.kjframe.ui.ViewInject.toast("删除类别成功");
				finish();
			}

		}

	}
}
