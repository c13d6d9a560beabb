/*
 * Shows the details of one transfer record, chosen by the "id" long in the launching intent's
 * extras, and lets the user edit or delete it. Each time the screen resumes, initData builds a
 * fresh request object, registers this activity as its response listener and asks for the record's
 * detail. OnMessageResponse tells replies apart by URL suffix: a detail reply fills the four text
 * views, and a remove reply shows a toast and closes the screen. The update button opens the
 * update screen with the same id, and delete runs only after the user confirms a dialog.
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

@ContentView(R.layout.activity_app_transfersrecords_detail)
public class TransfersRecordsDetailActivity extends QuaviVexActivity {

	/**
	 * 标题
	 */

	@ViewInject(R.id.tvTitle)
	private TextView tvTitle;
	
	/**
	 * 创建时间
	 */
	@ViewInject(R.id.tvCreateTime)
	private TextView tvCreateTime;

	/**
	 * 内容
	 */
	@ViewInject(R.id.tvContent)
	private TextView tvContent;
	
	/**
	 * 类型
	 */
	@ViewInject(R.id.tvType)
	private TextView tvType;
	
	/**
	 * 删除
	 */
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	
	/**
	 * 更新
	 */
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;

	/**
	 * Replaced on every initData call, so the delete handler always sends through the instance
	 * created on the latest resume.
	 */
	private MachineLogRequest machineRequest;

	@Override
	protected void onResume() {
		super.onResume();
		//返回到本界面时刷新数据
		initData();
	}
	
	/**
	 * 更新
	 */
	@Event(value = { R.id.tvUpdate })
	private void getUpdateClick(View v) {
		
		//跳转到更新界面
		Intent intent = new Intent(getApplicationContext(),MachineLogUpdateActivity.class);
		// A missing "id" extra yields 0, which is still forwarded to the update screen.
		Long id = this.getIntent().getExtras().getLong("id", 0l);
		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void initData() {
		// Rebuilt on each resume, so returning from the update screen fetches the record again and
		// shows any edits.
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);
		
		Long id = this.getIntent().getExtras().getLong("id", 0l);
		MachineLog machineLog = new MachineLog();
		machineLog.setId(id);
		machineRequest.getTransfersRecordsDetail(machineLog);
	}
	
	/**
	 * 删除
	 */
	@Event(value = { R.id.tvRemove })
	private void getClick(View v) {
		// The remove request is sent only from the dialog's OK callback; dismissing the dialog
		// sends nothing.
		ZtConfirmDialog dialog = new ZtConfirmDialog(this);
		dialog.setTitle("您确定删除这个记录吗？");
		dialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				Long id = TransfersRecordsDetailActivity.this.getIntent().getExtras().getLong("id", 0l);
				MachineLog machineLog = new MachineLog();
				machineLog.setId(id);
				machineRequest.getMachineLogRemove(machineLog);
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
		setWindowTitle("调拨记录详情");

		super.initWidget();

	}

	@Override
	public void OnMessageResponse(String url, Object jo) {
		super.OnMessageResponse(url, jo);
		// Dispatch matches only the path suffix, so the host part of the URL does not matter.
		if (url.endsWith("app/express/open/v1/machineagent/detaillog.do")) {
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) jo;
			MachineLog machineLog = reponse.getContent();
			// A reply with no content leaves whatever the views showed before.
			if (machineLog == null) {
				return;
			}
			
			tvTitle.setText(machineLog.getTitle());
 			tvCreateTime.setText(DateUtils.getLongDate(machineLog.getCreateTime()));
 			tvContent.setText(machineLog.getContent());
 			tvType.setText(machineLog.getType());
		}
		if(url.endsWith("app/express/open/v1/machineagent/removelog.do")){
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			// Closing right after removal keeps a deleted record from being shown or fetched again
			// on resume.
			this.finish();			
		}		
	}
}
