/*
 * Shows one plan. Its id comes from the "id" intent extra, read with a default of 0. The detail
 * request is sent in both initData and onResume, and the detail response fills the text views.
 * Delete asks for confirmation, sends a remove request, and closes the screen when that response
 * has no content. The percent and update actions open their screens with the same id. Because
 * onResume fetches again, a percent changed in PlanPercentActivity shows when this screen returns.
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
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_plan_detail)
public class PlanDetailActivity extends QuaviVexActivity {

    // 工作计划
    @ViewInject(R.id.tvWorkPlan)
    private TextView tvWorkPlan;

    // 工作总结
    @ViewInject(R.id.tvWorkSummary)
    private TextView tvWorkSummary;

    // 截至时间
    @ViewInject(R.id.tvDeadline)
    private TextView tvDeadline;

    // 起始时间
    @ViewInject(R.id.tvBegindate)
    private TextView tvBegindate;

    // 结束时间
    @ViewInject(R.id.tvEnddate)
    private TextView tvEnddate;

    // 计划百分比
    @ViewInject(R.id.tvmcPercent)
    private TextView tvmcPercent;

    // 类型
    @ViewInject(R.id.tvType)
    private TextView tvType;

    // 项目
    @ViewInject(R.id.tvProject)
    private TextView tvProject;

    // 编辑百分比
    @ViewInject(R.id.tvPercent)
    private TextView tvPercent;

    // 删除
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;

    // 修改
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;

    private PlanRequest planRequest;

    @Override
    protected void onResume() {
        super.onResume();
        // getExtras() is used without a null check, so this screen must be started with extras
        // that hold "id".
        Long id = getIntent().getExtras().getLong("id", 0);
        Plan plan = new Plan();
        plan.setId(id);
        planRequest.getPlanDetail(plan);
    }

    @Override
    public void initData() {
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);

        // initData sends the same detail request as onResume, so opening the screen can fetch the
        // detail twice.
        Long id = getIntent().getExtras().getLong("id", 0);
        Plan plan = new Plan();
        plan.setId(id);
        planRequest.getPlanDetail(plan);
    }

    @Event(R.id.tvRemove)
    private void getClick(View view) {

        final ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(PlanDetailActivity.this);
        atConfirmDialog.setTitle("您确定删除这个记录吗？");
        // The remove request is sent only after the user confirms in the dialog.
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
            @Override
            public void onOK(View v) {
                Long id = getIntent().getExtras().getLong("id", 0);
                Plan plan = new Plan();
                plan.setId(id);
                planRequest.getPlanRemove(plan);
            }
        });
        atConfirmDialog.show();
    }

    @Event(R.id.tvPercent)
    private void getPercentClick(View view) {
        Intent intent = new Intent(this.getApplicationContext(), PlanPercentActivity.class);
        Long id = getIntent().getExtras().getLong("id", 0);
        // putExtra with a Long lands in the same extras bundle that PlanPercentActivity reads with
        // getExtras().getLong("id", 0).
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Event(R.id.tvUpdate)
    private void getUpdateClick(View view) {
        Intent intent = new Intent(this.getApplicationContext(), PlanUpdateActivity.class);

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

    @Override
    protected void threadDataInited() {
        super.threadDataInited();
    }

    @Override
    public void initWidget() {
        setWindowTitle("计划详情");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        if (url.endsWith("app/express/open/v1/planagent/detail.do")) {
            JsonResponse<Plan> reponse = (JsonResponse<Plan>) result;
            Plan plan = reponse.getContent();
            // With no content the views keep their previous text.
            if (plan == null) {
                return;
            }
            tvType.setText(plan.getType());
            // A plan may have no project. The percent gets a "%" suffix.
            tvProject.setText(plan.getProject() != null ? plan.getProject().getName() : "");
            tvWorkPlan.setText(plan.getWorkPlan());
            tvmcPercent.setText(plan.getPercent() + "%");
            // The three dates are shown through DateUtils.getLongDate.
            tvBegindate.setText(DateUtils.getLongDate(plan.getBegindate()));
            tvEnddate.setText(DateUtils.getLongDate(plan.getEnddate()));
            tvDeadline.setText(DateUtils.getLongDate(plan.getDeadline()));
        }

        if (url.endsWith("app/express/open/v1/planagent/remove.do")) {
            JsonResponse<Plan> reponse = (JsonResponse<Plan>) result;
            // The delete counts as done only when the response content is null. The screen then
            // closes, and PlanActivity's onResume reloads the list.
            if (reponse.getContent() == null) {
                org.kymjs.kjframe.ui.ViewInject.toast("删除类别成功");
                this.finish();
            }
        }
    }

}
