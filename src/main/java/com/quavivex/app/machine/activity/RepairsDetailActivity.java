/*
 * Shows one repair log, picked by the long "id" extra, and offers edit and delete for it. Each
 * onResume runs initData, which creates and registers a new MachineLogRequest and asks
 * getRepairsDetail for the record, so edits made in MachineLogUpdateActivity appear on return.
 * OnMessageResponse compares URL suffixes: the detaillog reply fills title, time, content and
 * type, and a removelog reply ends the activity.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineLog;
import com.quavivex.app.machine.request.MachineLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Title: 维修详情
 */
@ContentView(R.layout.activity_app_repairs_detail)
public class RepairsDetailActivity extends QuaviVexActivity {
	@ViewInject(R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(R.id.tvCreateTime)
	private TextView tvCreateTime;
	@ViewInject(R.id.tvContent)
	private TextView tvContent;
	@ViewInject(R.id.tvType)
	private TextView tvType;
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	/**
	 * Set in initData; the confirm handler depends on it, relying on onResume having run before
	 * any tap.
	 */
	private MachineLogRequest machineRequest;

	@Override
	protected void onResume() {
		super.onResume();
		// 请求网络数据
		initData();
	}

	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(), MachineLogUpdateActivity.class);
		// Forwards the id under the same "id" key; a missing extra becomes 0.
		Long id = getIntent().getExtras().getLong("id", 0);
		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void initData() {
		// Created anew on every call, so each resume registers a fresh listener.
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);
		Long id = getIntent().getExtras().getLong("id", 0);
		MachineLog m = new MachineLog();
		m.setId(id);
		machineRequest.getRepairsDetail(m);
	}

	@Event(R.id.tvRemove)
	private void getClick(View view) {
		ZtConfirmDialog dialog = new ZtConfirmDialog(this);
		dialog.setTitle("您确定删除这个记录吗？");
		dialog.setOkListener(new ZtConfirmDialog.OkListener() {

			@Override
			public void onOK(View view) {
				// Taken from the intent when OK is tapped, so the record removed is the one the
				// screen was opened for.
				Long id = getIntent().getExtras().getLong("id", 0);
				MachineLog m = new MachineLog();
				m.setId(id);
				machineRequest.getMachineLogRemove(m);
			}
		});
		dialog.show();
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
		setWindowTitle("维修记录详情");
		super.initWidget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object jsonObject) {
		super.OnMessageResponse(url, jsonObject);
		// The reply comes on the detaillog suffix, the same one the maintenance detail screen
		// handles.
		if (url.endsWith("app/express/open/v1/machineagent/detaillog.do")) {
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) jsonObject;
			MachineLog m = reponse.getContent();
			// A null record leaves the views unchanged.
			if (m == null) {
				return;
			}
			tvTitle.setText(m.getTitle());
			tvCreateTime.setText(DateUtils.getLongDate(m.getCreateTime()));
			tvContent.setText(m.getContent());
			tvType.setText(m.getType());
		}
		if (url.endsWith("app/express/open/v1/machineagent/removelog.do")) {
			// Any removal reply closes the screen; its content is not inspected.
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			finish();
		}
	}
}
