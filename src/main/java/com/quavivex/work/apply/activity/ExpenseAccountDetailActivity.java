/*
 * Loads one application by the id in the "expenseAccountId" extra and fills the detail views when
 * the reply arrives. Two buttons take their action from their current label. The remove button
 * deletes, or rejects with state 2. The update button opens the edit screen, or approves with
 * state 1. The labels switch to reject and approve after the detail reply when the signed-in user
 * is the approver. A delete or update reply shows a toast and closes the screen, and onResume
 * fetches the detail again each time the screen returns.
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
import com.quavivex.work.apply.model.ExpenseAccount;
import com.quavivex.work.apply.request.ExpenseAccountRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 报销申请详情
 */
@ContentView(R.layout.activity_work_apply_expenseaccount_detail)
public class ExpenseAccountDetailActivity extends QuaviVexActivity {

    @ViewInject(R.id.tvProject)
    private TextView tvProject;
    @ViewInject(R.id.tvName)
    private TextView tvName;
    @ViewInject(R.id.tvCreator)
    private TextView tvCreator;
    @ViewInject(R.id.tvApprover)
    private TextView tvApprover;
    @ViewInject(R.id.tvDscp)
    private TextView tvDscp;
    @ViewInject(R.id.tvMoney)
    private TextView tvMoney;
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;
    @ViewInject(R.id.sv)
    private TextView sv;
    @ViewInject(R.id.tvCreateTime)
    private TextView tvCreateTime;

    @Event(value = R.id.tvRemove)
    private void getClick(View view) {
        // The action follows the label: "删除" asks to delete, and "驳回" asks to reject.
        // OnMessageResponse sets the second label for the approver.
        if (tvRemove.getText().equals("删除")) {
            ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
            atConfirmDialog.setTitle("您确定删除这个记录吗？");
            atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {

                @Override
                public void onOK(View v) {
                    Bundle bundle = getIntent().getExtras();
                    // If the extras hold no "id" key, the loaded record's own id is kept; the list
                    // screen passes only "expenseAccountId".
                    Long id = bundle.getLong("id", Long.valueOf("" + expenseAccount.getId()));
                    expenseAccount.setId(id);
                    expenseAccountRequest.getExpenseAccountRemove(expenseAccount);
                }
            });
            atConfirmDialog.show();
        }
        if (tvRemove.getText().equals("驳回")) {
            ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
            atConfirmDialog.setTitle("您确定驳回这个申请吗？");
            atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
                @Override
                public void onOK(View v) {
                    Bundle bundle = getIntent().getExtras();
                    Long id = bundle.getLong("id", Long.valueOf("" + expenseAccount.getId()));
                    expenseAccount.setId(id);
                    // Rejection is sent as state 2 through the same update call that approval uses
                    // with state 1.
                    expenseAccount.setState(2L);
                    expenseAccountRequest.getExpenseAccountUpdate(expenseAccount);
                }
            });
            atConfirmDialog.show();
        }

    }

    @Event(value = R.id.tvUpdate)
    private void getUpdateClick(View view) {
        if (tvUpdate.getText().equals("编辑")) {
            Intent intent = new Intent(getApplicationContext(), ExpenseAccountUpdateActivity.class);
            Bundle bundle = new Bundle();
            // Same key that this screen reads, so the edit screen can load the record by id.
            bundle.putLong("expenseAccountId", Long.valueOf("" + expenseAccount.getId()));
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // "批准" only appears when the detail reply showed the signed-in user is the approver.
        if (tvUpdate.getText().equals("批准")) {
            ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
            atConfirmDialog.setTitle("您确定批准这个申请吗？");
            atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {

                @Override
                public void onOK(View v) {
                    Bundle bundle = getIntent().getExtras();
                    Long id = bundle.getLong("id", Long.valueOf("" + expenseAccount.getId()));
                    expenseAccount.setId(id);
                    expenseAccount.setState(1L);
                    expenseAccountRequest.getExpenseAccountUpdate(expenseAccount);
                }

            });
            atConfirmDialog.show();
        }
    }

    /**
     * Starts as an object holding only the id, then is replaced by the full record from the detail
     * reply; the dialogs and edit button use whichever is current.
     */
    private ExpenseAccount expenseAccount;
    private ExpenseAccountRequest expenseAccountRequest;

    @Override
    public void initData() {
        expenseAccountRequest = new ExpenseAccountRequest(this);
        expenseAccountRequest.addResponseListener(this);
        // A missing key gives id 0, and that id is still sent in the detail request.
        long id = getIntent().getExtras().getLong("expenseAccountId", 0L);
        expenseAccount = new ExpenseAccount();
        expenseAccount.setId(id);
        expenseAccountRequest.getExpenseAccountDetail(expenseAccount);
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
        setWindowTitle("申请详情");
        super.initWidget();

    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        if (url.endsWith("app/express/open/v1/applyagent/detailExpenseAccount.do")) {
            @SuppressWarnings("unchecked")
            JsonResponse<ExpenseAccount> reponse = (JsonResponse<ExpenseAccount>) result;
            // A reply without content leaves the views and button labels as they were.
            if (reponse.getContent() == null) {
                return;
            }
            this.expenseAccount = reponse.getContent();
            tvProject.setText(expenseAccount.getProject().getName());
            tvName.setText(expenseAccount.getName());
            tvDscp.setText(expenseAccount.getDscp());
            // Money is shown through String.valueOf, with no formatting.
            tvMoney.setText(String.valueOf(expenseAccount.getMoney()));
            tvApprover.setText(expenseAccount.getApprover().getRealName());
            tvCreateTime.setText(DateUtils.format(expenseAccount.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            tvCreator.setText(expenseAccount.getCreator());
            // When the signed-in user is the approver, the two buttons switch to reject and
            // approve. Otherwise they keep their layout labels. The user id is text, the
            // approver's id a number.
            if (UserInfo.getInstance().getUserId().equals(String.valueOf(expenseAccount.getApprover().getId()))) {
                tvRemove.setText("驳回");
                tvUpdate.setText("批准");
            }
        }
        // After a delete or an update (approve or reject), the screen closes; the list reloads
        // page 1 when it resumes.
        if (url.endsWith("app/express/open/v1/applyagent/removeExpenseAccount.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
            finish();
        }
        if (url.endsWith("app/express/open/v1/applyagent/updateExpenseAccount.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("操作成功");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the detail again on every resume so edits made in the update screen show; the id
        // is reset from the extras onto the current record object.
        long id = getIntent().getExtras().getLong("expenseAccountId", 0L);
        expenseAccount.setId(id);
        expenseAccountRequest.getExpenseAccountDetail(expenseAccount);
    }

}
