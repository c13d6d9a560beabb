/*
 * Shows one completed plan and lets the user delete it after confirming, or open the update
 * screen. The plan id comes from the intent extras under "id" and is read again at each use.
 * initData, which runs again on every resume, creates a PlanRequest, registers this activity as
 * its listener and requests the detail. OnMessageResponse fills the text views from a detail reply
 * and closes the screen after a remove reply with empty content.
 */
package com.quavivex.app.plan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*****
 * 已完成计划详情
 *
 */
@ContentView(R.layout.activity_app_completedplan_detail)
public class CompletedPlanDetailActivity extends QuaviVexActivity {

	@ViewInject(R.id.tvType)
	private TextView tvType;

	@ViewInject(R.id.tvProject)
	private TextView tvProject;

	@ViewInject(R.id.tvWorkPlan)
	private TextView tvWorkPlan;

	@ViewInject(R.id.tvFinishWork)
	private TextView tvFinishWork;

	@ViewInject(R.id.tvWorkSummary)
	private TextView tvWorkSummary;

	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;

	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;

	private PlanRequest planRequest;

	@Override
	protected void onResume() {
		super.onResume();
		// Calling initData on resume fetches the detail again, so the fields reflect the server
		// after the update screen returns; each call also creates a new PlanRequest.
		initData();
	}

	@Override
	public void initData() {
		planRequest = new PlanRequest(this);
		planRequest.addResponseListener(this);

		// A missing id falls back to 0, and that value is still sent as the plan id.
		Long id = getIntent().getExtras().getLong("id", 0);
		Plan plan = new Plan();
		plan.setId(id);
		planRequest.getCompletedPlanDetail(plan);
	}

	@Event(R.id.tvRemove)
	private void getClick(View view) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				// The id is read from the intent again rather than stored, so the delete targets
				// the same plan as the detail request.
				Long id = getIntent().getExtras().getLong("id", 0);
				Plan plan = new Plan();
				plan.setId(id);
				// The remove reply comes back through OnMessageResponse, which decides whether to
				// close this screen.
				planRequest.getPlanRemove(plan);
			}
		});
		atConfirmDialog.show();
	}

	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(),
				PlanUpdateActivity.class);
		Long id = getIntent().getExtras().getLong("id", 0);
		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	@Override
	public void initWidget() {
		setWindowTitle("已完成计划详情");
		super.initWidget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);

		if (url.endsWith("app/express/open/v1/planagent/detail.do")) {
			JsonResponse<Plan> reponse = (JsonResponse<Plan>) result;
			Plan plan = reponse.getContent();
			// A reply without content returns early and leaves the fields as they were.
			if (plan == null) {
				return;
			}
			tvType.setText(plan.getType());
			// The project may be absent, since a plan can be saved without one.
			tvProject.setText(plan.getProject() != null ? plan.getProject().getName() : "");
			tvWorkPlan.setText(plan.getWorkPlan());
			tvFinishWork.setText(plan.getFinishWork());
			tvWorkSummary.setText(plan.getWorkSummary());
		}
		if (url.endsWith("app/express/open/v1/planagent/remove.do")) {
			JsonResponse<Plan> reponse = (JsonResponse<Plan>) result;
			// Only an empty content counts as a successful delete; a reply that carries content
			// leaves the screen open without a toast.
			if (reponse.getContent() == null ) {
				org.kymjs.kjframe.ui.ViewInject.toast("删除类别成功");
				 finish();
			}
		}
	}

}
