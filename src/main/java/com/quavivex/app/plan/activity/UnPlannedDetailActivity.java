/*
 * Fetches and shows one plan, by the id in the launching intent, and offers a delete behind a
 * confirm dialog and an edit through PlanUpdateActivity with the same id. onResume calls initData,
 * so the detail is requested again after returning from the edit screen. Each such call creates a
 * new PlanRequest and registers this activity as its listener. A remove response with null content
 * counts as success: it shows a toast and closes the screen.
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
import org.xutils.view.annotation.ViewInject;

/**
 * 未开始计划详情
 */
@ContentView(R.layout.activity_app_unplanned_detail)
public class UnPlannedDetailActivity extends QuaviVexActivity {
    private PlanRequest planRequest;
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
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

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the detail again on every resume, so edits made in PlanUpdateActivity appear
        // here.
        initData();
    }

    @Override
    public void initData() {
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);
        // Detail, delete and edit read the same plan id. A missing key gives 0.
        Long Id = getIntent().getExtras().getLong("id", 0l);
        Plan plan = new Plan();
        plan.setId(Id);
        planRequest.getUnPlannedDetail(plan);
    }

    /**
     * 删除计划
     *
     * @param view
     */

    @org.xutils.view.annotation.Event(value = {R.id.tvRemove}, type = View.OnClickListener.class)
    private void getClick(View view) {
        ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(UnPlannedDetailActivity.this);
        atConfirmDialog.setTitle("您确定删除这个记录吗？");
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
            @Override
            public void onOK(View v) {
                // The id is read from the intent again when the user confirms, so the dialog needs
                // no state of its own.
                Long id = getIntent().getExtras().getLong("id", 0l);
                Plan plan = new Plan();
                plan.setId(id);
                planRequest.getPlanRemove(plan);
            }
        });
        atConfirmDialog.show();
    }

    /**
     * 编辑计划
     *
     * @param view
     */
    @org.xutils.view.annotation.Event(value = {R.id.tvUpdate}, type = View.OnClickListener.class)
    private void getUpdateClick(View view) {
        Intent intent = new Intent(getApplicationContext(), PlanUpdateActivity.class);
        // The same "id" key is passed on, which PlanUpdateActivity reads in its initData.
        Long id = getIntent().getExtras().getLong("id", 0l);
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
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

    @Override
    public void initWidget() {
        setWindowTitle("未开始详情");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        if (url.endsWith("app/express/open/v1/planagent/detail.do")) {
            JsonResponse<Plan> reponse = (JsonResponse<Plan>) result;
            Plan plan = reponse.getContent();
            if (plan == null) {
                return;
            }
            tvType.setText(plan.getType());
            // Unlike the text fields, the project is dereferenced without a check, so the detail
            // must carry a project.
            tvProject.setText(plan.getProject().getName());
            tvWorkPlan.setText(plan.getWorkPlan());
            tvFinishWork.setText(plan.getFinishWork());
            tvWorkSummary.setText(plan.getWorkSummary());
        }
        if (url.endsWith("app/express/open/v1/planagent/remove.do")) {
            JsonResponse<Plan> reponse = (JsonResponse<Plan>) result;
            // The screen closes only when the remove response has null content; otherwise it stays
            // open with no message.
            if (reponse.getContent() == null) {
                org.kymjs.kjframe.ui.ViewInject.toast("删除类别成功");
                finish();
            }
        }
    }
}
