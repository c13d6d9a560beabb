/*
 * Read-only view of one machine request, whose id comes from the "id" extra. Each time the screen
 * resumes, it rebuilds the request helper and asks for the detail, so coming back from the edit
 * screen shows fresh values. The update button forwards the same id to the edit screen. The remove
 * button asks for confirmation before sending a delete, and the delete response closes this
 * screen.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineRequst;
import com.quavivex.app.machine.request.MachineRequstRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_machinerequst_detail)
public class MachineRequstDetailActivity extends QuaviVexActivity {

	private MachineRequstRequest machineRequest;

	@ViewInject(R.id.tvTitle)
	private TextView tvTitle;

	@ViewInject(R.id.tvCreateTime)
	private TextView tvCreateTime;

	@ViewInject(R.id.tvContent)
	private TextView tvContent;

	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;

	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only the first, so the detail is reloaded after editing.
		// Each run also creates and registers a new helper.
		initData();
	}

	@Event(value = R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(),
				MachineRequstUpdateActivity.class);

		// A missing "id" extra yields 0, which is passed on unchanged.
		Long id = getIntent().getExtras().getLong("id", 0);

		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}


	@Override
	public void initData() {
		// Field reassigned on each call, so the remove handler uses the helper from the latest
		// resume.
		machineRequest = new MachineRequstRequest(this);
		machineRequest.addResponseListener(this);
		Long id = getIntent().getExtras().getLong("id", 0);
		MachineRequst machine = new MachineRequst();
		machine.setId(id);
		machineRequest.getMachineRequstDetail(machine);
	}

	@Event(value = R.id.tvRemove)
	private void getClick(View view) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog
				.setOkListener(new ZtConfirmDialog.OkListener() {
					@Override
					public void onOK(View v) {

						// The id is read from the intent again only when OK is pressed. Dismissing
						// the dialog sends nothing.
						Long id = getIntent().getExtras().getLong("id", 0);
						MachineRequst machineLog = new MachineRequst();
						machineLog.setId(id);
						machineRequest
								.getMachineRequstRemove(machineLog);
					}
				});
		atConfirmDialog.show();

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
		setWindowTitle("机械申请详情");
		super.initWidget();
	}




	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);

		if (url.endsWith("app/express/open/v1/machineagent/detailrequst.do")) {
			JsonResponse<MachineRequst> reponse = (JsonResponse<MachineRequst>) result;
			MachineRequst machine = reponse.getContent();
			// A response without content leaves the shown fields as they were.
			if (machine == null) {
				return;
			}
			tvTitle.setText(machine.getTitle());
			// The stored create time is turned into display text by getLongDate.
			tvCreateTime.setText(DateUtils.getLongDate(machine
						.getCreateTime()));
			tvContent.setText(machine.getContent());

		}

		// This check is separate from the detail check, so any removerequst response shows the
		// toast and finishes the screen.
		if (url.endsWith("app/express/open/v1/machineagent/removerequst.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			MachineRequstDetailActivity.this.finish();
		}
	}

}
