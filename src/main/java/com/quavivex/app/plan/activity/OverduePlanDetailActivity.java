/*
 * Shows one overdue plan's type, project name, work plan, finished work and summary for the long
 * "id" extra. On every resume initData builds a fresh PlanRequest, registers this screen as its
 * listener and requests the detail through getOverduePlanDetail. The edit button passes the id on
 * to PlanUpdateActivity, and the delete button confirms first and then sends a remove request.
 * OnMessageResponse handles the detail reply, which fills the fields, and the remove reply, which
 * closes the screen.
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

/**
 * 已超期计划明细
 */
@ContentView(R.layout.activity_app_overdueplan_detail)
public class OverduePlanDetailActivity extends QuaviVexActivity {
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

    //编辑按钮
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;
    //删除按钮
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    private PlanRequest planRequest;

    public OverduePlanDetailActivity() {
        super();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs on resume, the fields are reloaded after coming back from the
        // edit screen.
        initData();
    }

    @Override
    public void initData() {
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);

        // Missing "id" extras give 0 as the id.
        Long id = getIntent().getExtras().getLong("id", 0);

        Plan model = new Plan();
        model.setId(id);

        // The request carries a Plan with only its id set.
        planRequest.getOverduePlanDetail(model);
    }

    @Event(R.id.tvRemove)
    private void getClick(View view) {
        // Deleting needs confirmation: the remove request is sent only when OK is tapped in this
        // dialog.
        ZtConfirmDialog dialog = new ZtConfirmDialog(this);
        dialog.setTitle("您确定删除这个记录吗？");
        dialog.setOkListener(new ZtConfirmDialog.OkListener() {
            @Override
            public void onOK(View paramView) {
                // Takes the id from the intent at the moment OK is pressed.
                Long id = getIntent().getExtras().getLong("id", 0);
                Plan plan = new Plan();
                plan.setId(id);
                planRequest.getPlanRemove(plan);
            }
        });
        dialog.show();
    }

    @Event(R.id.tvUpdate)
    private void getUpdateClick(View view) {
        Intent intent = new Intent(this.getApplicationContext(), PlanUpdateActivity.class);
        // The edit screen receives the same id under the "id" key.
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
        // 设置头部标题
        setWindowTitle("已超期详情");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object ajaxResult) {
        super.OnMessageResponse(url, ajaxResult);
        // Null content is skipped; a null project throws here.
        if (url.endsWith("app/express/open/v1/planagent/detail.do")) {
            @SuppressWarnings("unchecked")
            JsonResponse<Plan> reponse = (JsonResponse<Plan>) ajaxResult;
            Plan item = reponse.getContent();
            if (item == null) {
                return;
            }
            tvType.setText(item.getType());
            tvProject.setText(item.getProject().getName());
            tvWorkPlan.setText(item.getWorkPlan());
            tvFinishWork.setText(item.getFinishWork());
            tvWorkSummary.setText(item.getWorkSummary());
        }

        if (url.endsWith("app/express/open/v1/planagent/remove.do")) {
            @SuppressWarnings("unchecked")
            JsonResponse<Plan> reponse = (JsonResponse<Plan>) ajaxResult;
            // The remove reply counts as success only when its content is null; the screen then
            // shows a toast and finishes itself.
            if (reponse.getContent() == null) {
                org.kymjs.kjframe.ui.ViewInject.toast("删除类别成功");
                this.finish();
            }
        }
    }
}
