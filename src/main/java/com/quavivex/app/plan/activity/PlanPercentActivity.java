/*
 * Lets the user drag a touch progress view to set a plan's completion percent. Each change updates
 * the label and the percent field. Save sends the plan id from the "id" extra together with that
 * percent. A response for the update-percent URL with no content shows a toast and closes the
 * screen, and PlanDetailActivity's onResume then fetches the new value.
 */
package com.quavivex.app.plan.activity;

import android.view.View;
import android.widget.TextView;

import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.MyTouchProgressView;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_plan_percent)
public class PlanPercentActivity extends QuaviVexActivity implements MyTouchProgressView.OnProgressChangedListener {

    @ViewInject(R.id.myTouchProgressView)
    private MyTouchProgressView myTouchProgressView;

    @ViewInject(R.id.tvProgress)
    private TextView tvProgress;

    private PlanRequest planRequest;

    /**
     * Holds 0.0 until the first progress change, so saving without dragging sends 0.
     */
    private double percent;

    @Override
    public void initWidget() {
        setWindowTitle("计划百分比");
        setWindowOperateType(3);
        super.initWidget();
    }

    @Override
    public void onSave(Object result) {
        super.onSave(result);
        Plan plan = new Plan();
        // getExtras() must be non-null. A missing "id" key gives 0.
        Long id = getIntent().getExtras().getLong("id", 0);
        plan.setId(id);
        plan.setPercent(getPercent());
        planRequest.getPlanUpdatePercent(plan);
    }

    @Override
    public void initData() {
        // This activity registers itself so that every drag reaches onProgressChanged.
        myTouchProgressView.setOnProgressChangedListener(this);
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);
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
    public void onProgressChanged(View v, int progress) {
        tvProgress.setText(progress + "%");
        // The int goes through a string into a Double, so 45 becomes "45" and then 45.0.
        this.setPercent(Double.valueOf(new StringBuilder(String.valueOf(progress)).toString()));
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        if (url.endsWith("app/express/open/v1/planagent/updatePercent.do")) {
            JsonResponse<Plan> reponse = (JsonResponse<Plan>) result;
            // Success is judged by null content; any other content leaves the screen open with no
            // message.
            if (reponse.getContent() == null) {
                org.kymjs.kjframe.ui.ViewInject.toast("编辑进度百分比成功");
                this.finish();
            }
        }
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
