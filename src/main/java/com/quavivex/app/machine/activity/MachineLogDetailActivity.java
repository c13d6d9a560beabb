/*
 * Shows one machine log record, identified by the long "id" extra, and offers edit and delete.
 * initData runs again on every onResume: it builds a request carrying that id and asks for the
 * detail. OnMessageResponse then fills the four text views. Edit passes the same id to
 * MachineLogUpdateActivity, so returning from it shows the edited values. Delete asks for
 * confirmation, sends the removal, and closes the screen when the reply arrives.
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

@ContentView(R.layout.activity_app_machinelog_detail)
public class MachineLogDetailActivity extends QuaviVexActivity {

	@ViewInject(R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(R.id.tvCreateTime)
	private TextView tvCreateTime;
	@ViewInject(R.id.tvContent)
	private TextView tvContent;
	@ViewInject(R.id.tvType)
	private TextView tvType;

	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;

	private MachineLogRequest machineRequest;

	/**
	 *重新加载
     */
	@Override
	protected void onResume() {
		super.onResume();
		// Each call creates and registers a new MachineLogRequest before asking for the detail.
		initData();
	}

	@Override
	public void initData() {
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);
		// The intent is expected to carry extras. getLong falls back to 0 when the "id" key is
		// absent.
		Long machineId=getIntent().getExtras().getLong("id", 0L);
		MachineLog machine = new MachineLog();
		machine.setId(machineId);
		machineRequest.getMachineLogDetail(machine);
	}

	/**
	 * 编辑事件
	 * @param view
     */
	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(),MachineLogUpdateActivity.class);
		// The id is read from the intent rather than from the loaded record, so edit works even
		// before the detail reply has arrived.
		Long machineId=getIntent().getExtras().getLong("id", 0L);
		Bundle bundle=new Bundle();
		bundle.putLong("id", machineId);
		intent.putExtras(bundle);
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

	@Event(R.id.tvRemove)
	private void getClick(View v) {
		ZtConfirmDialog atConfirmDialog=new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				// The removal is sent with a new model that holds only the id.
				Long machineId=getIntent().getExtras().getLong("id", 0L);
                MachineLog machineLog=new MachineLog();
				machineLog.setId(machineId);
				machineRequest.getMachineLogRemove(machineLog);
			}
		});
		atConfirmDialog.show();
	}

	@Override
	public void initWidget() {
		setWindowTitle("台帐详情");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/machineagent/detaillog.do")) {
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) result;
				MachineLog machine = reponse.getContent();
				// A reply without content leaves the views as they were.
				if (machine == null) {
					return;
				}
				tvTitle.setText(machine.getTitle());
				tvCreateTime.setText(DateUtils.getLongDate(machine.getCreateTime()));
				tvContent.setText(machine.getContent());
				tvType.setText(machine.getType());
		}
		// The removal reply closes this screen without checking its content. The list screen
		// reloads from page 1 when it resumes.
		if (url.endsWith("app/express/open/v1/machineagent/removelog.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除类别成功");
			this.finish();
		}
	}

}
