/*
 * Shows one leave request and lets the viewer act on it through two buttons whose labels decide
 * the action. initData builds a Vacation holding only the id from the "vacationId" extra and asks
 * VacationRequest for its detail. onResume repeats that fetch, so the screen reloads on returning
 * from the edit screen. OnMessageResponse fills the labels from the detail reply, and when the
 * current user is the approver it relabels both buttons, which switches getClick and
 * getUpdateClick from delete and edit to reject and approve. A reply from the remove endpoint
 * closes the screen.
 */
package com.quavivex.work.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.base.UserInfo;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;
import com.quavivex.work.apply.model.Vacation;
import com.quavivex.work.apply.request.VacationRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_work_apply_vacation_detail)
public class VacationDetailActivity extends QuaviVexActivity{
    @ViewInject(R.id.tvBeginDate)
    private TextView tvBeginDate;
    @ViewInject(R.id.tvEndDate)
    private TextView tvEndDate;
    @ViewInject(R.id.tvDays)
    private TextView tvDays;
    @ViewInject(R.id.tvReason)
    private TextView tvReason;
    @ViewInject(R.id.tvType)
    private TextView tvType;
    @ViewInject(R.id.tvProject)
    private TextView tvProject;
    @ViewInject(R.id.tvApprover)
    private TextView tvApprover;
    @ViewInject(R.id.tvEnclosurePath)
    private TextView tvEnclosurePath;
    @ViewInject(R.id.tvCreator)
    private TextView tvCreator;
    @ViewInject(R.id.tvCreateTime)
    private TextView tvCreateTime;
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;

    /**
     * Starts as an id-only object from the intent and is replaced by the full server record once
     * the detail reply arrives; the button handlers send whichever object is current at that
     * moment.
     */
    private Vacation vacation;
    private VacationRequest vacationRequest;

    @Event(R.id.tvRemove)
    private void getClick(View view) {
        if (tvRemove.getText().equals("删除")){
            ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
            atConfirmDialog.setTitle("您确定删除这个记录吗？");
            atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
                @Override
                public void onOK(View view) {//点击确定的相关业务
                    vacationRequest.getVacationRemove(vacation);
                }
            });
            atConfirmDialog.show();
        }
        if (tvRemove.getText().equals("驳回")){
            ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
            atConfirmDialog.setTitle("您确定驳回这个申请吗？");
            atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
                @Override
                public void onOK(View view) {//点击确定的相关业务
                    // State 2 is set on the loaded record before sending, and the same remove
                    // request carries it to the server.
                    vacation.setState(2l);
                    vacationRequest.getVacationRemove(vacation);
                }
            });
            atConfirmDialog.show();
        }

    }
    @Event(R.id.tvUpdate)
    private void getUpdateClick(View view) {
        if (tvUpdate.getText().equals("编辑")){
            Intent intent = new Intent(getApplicationContext(), VacationUpdateActivity.class);
            Bundle bundle = new Bundle();
            // The id goes under the same "vacationId" key that VacationUpdateActivity reads in its
            // initData.
            bundle.putLong("vacationId", Long.valueOf("" + vacation.getId()));
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (tvUpdate.getText().equals("批准")){
            ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
            atConfirmDialog.setTitle("您确定批准这个申请吗？");
            atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
                @Override
                public void onOK(View view) {//点击确定的相关业务
                    // State 1 goes through the same request call as reject and differs only in
                    // this value.
                    vacation.setState(1l);
                    vacationRequest.getVacationRemove(vacation);
                }
            });
            atConfirmDialog.show();
        }

    }

    @Override
    public void initData() {
        vacationRequest=new VacationRequest(this);
        // Registering this activity as the listener routes replies for both the detail and the
        // remove calls to OnMessageResponse.
        vacationRequest.addResponseListener(this);

        // A missing key gives id 0, which is still sent as a detail request.
        long vacationId = getIntent().getExtras().getLong("vacationId",0);
        vacation =new Vacation();
        vacation.setId(vacationId);
        vacationRequest.getVacationDetail(vacation);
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
        setWindowTitle("请假明细");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object jo) {
       super.OnMessageResponse(url, jo);
        // Replies are told apart only by the end of their URL, and one listener handles both
        // endpoints.
        if( url.endsWith("app/express/open/v1/applyagent/detailVacation.do")){
            JsonResponse<Vacation> reponse = (JsonResponse) jo;
            // An empty reply leaves the screen and vacation unchanged.
            if (reponse.getContent() == null) {
                return;
            }
            vacation=reponse.getContent();

            tvBeginDate.setText(DateUtils.format(vacation.getBeginDate(), "yyyy-MM-dd HH:mm:ss"));
            tvEndDate.setText(DateUtils.format(vacation.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
            tvDays.setText(String.valueOf(vacation.getDays()));
            tvReason.setText(vacation.getReason());
            tvType.setText(vacation.getType());
            tvProject.setText(vacation.getProject().getName());
            String s=vacation.getApprover().getRealName();
            tvApprover.setText(s);
            tvCreator.setText(vacation.getCreator());
            tvCreateTime.setText(DateUtils.format(vacation.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // Only the approver gets the reject and approve labels. Everyone else keeps the
            // layout's labels. The user id is text, the approver's id a number.
            if (UserInfo.getInstance().getUserId().equals(String.valueOf(vacation.getApprover().getId()))){
                tvRemove.setText("驳回");
                tvUpdate.setText("批准");
            }
        }
        if( url.endsWith("app/express/open/v1/applyagent/removeVacation.do")){
            // Any reply from the remove endpoint shows the deleted toast and closes the screen.
            org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Needs initData to have created vacation and vacationRequest. Only the id is reset before
        // refetching, so an edit saved in VacationUpdateActivity shows on return.
        long vacationId = getIntent().getExtras().getLong("vacationId",0);
        vacation.setId(vacationId);
        vacationRequest.getVacationDetail(vacation);
    }

}
