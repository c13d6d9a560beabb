/*
 * Form for a new application: the project comes from a choose dialog, and the approver comes back
 * from ChooseUserActivity through onActivityResult. onSave checks the project, title and approver
 * fields, builds an ExpenseAccount from the form and sends it through ExpenseAccountRequest. When
 * the save reply arrives in OnMessageResponse, it shows a toast and closes the screen.
 */
package com.quavivex.work.apply.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;
import com.quavivex.work.apply.model.ExpenseAccount;
import com.quavivex.work.apply.request.ExpenseAccountRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新建申请
 */
@ContentView(R.layout.activity_work_apply_expenseaccount_add)
public class ExpenseAccountAddActivity extends QuaviVexActivity {
    @ViewInject(R.id.etName)
    private EditText etName;
    @ViewInject(R.id.etProject)
    private EditText etProject;
    @ViewInject(R.id.etMoney)
    private EditText etMoney;
    @ViewInject(R.id.sv)
    private EditText sv;
    @ViewInject(R.id.etDscp)
    private EditText etDscp;
    /**
     * Set only from the project dialog, as a copy that holds just the chosen project's id and
     * name.
     */
    private Project project;
    ArrayList<ExpenseAccountRequest> auditor = new ArrayList<ExpenseAccountRequest>();
    ArrayList<ExpenseAccountRequest> projectList = new ArrayList<ExpenseAccountRequest>();
    private ExpenseAccountRequest expenseAccountRequest;
    @ViewInject(R.id.etApprover)
    private EditText etApprover;
    /**
     * Approver returned by ChooseUserActivity; sent as the record's approver on save.
     */
    private User user;

    @Event(value = R.id.etProject)
    private void getProjectChoose(View v) {
        ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
        ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {

            @Override
            public void onSelect(Project obj) {
                etProject.setText(obj.getName());
                // A fresh Project with only id and name is stored, not the dialog's object.
                Project project = new Project();
                project.setId(obj.getId());
                project.setName(obj.getName());
                setProject(project);
            }

        });
        ztProjectChooseDialog.show();

    }

    private View view;

    @Event(value = R.id.etApprover)
    private void getAuditor(View view) {
        Intent intent = new Intent(getApplicationContext(), ChooseUserActivity.class);
        // Request code 100 is the one onActivityResult checks before reading the chosen user.
        startActivityForResult(intent, 100);
    }

    @Override
    public void initData() {
        expenseAccountRequest = new ExpenseAccountRequest(this);
        // Without this listener the save reply never reaches OnMessageResponse and the screen
        // would not close.
        expenseAccountRequest.addResponseListener(this);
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
        setWindowTitle("新建通用申请");
        setWindowOperateType(3);
        super.initWidget();
        view = LayoutInflater.from(this).inflate(R.layout.activity_work_apply_expenseaccount_add, null);

    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // On a successful save, finishing returns to the list, which reloads page 1 in its
        // onResume.
        if (url.endsWith("app/express/open/v1/applyagent/saveExpenseAccount.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("新建成功");
            finish();
        }
    }

    @Override
    public void onSave(Object result) {
        // The checks run in order (project, title, approver), and only the first empty field's
        // toast is shown; nothing is sent until all three have text.
        if (etProject.getText().toString().equals("")) {
            org.kymjs.kjframe.ui.ViewInject.toast("请选择项目");
        } else if (etName.getText().toString().equals("")) {
            org.kymjs.kjframe.ui.ViewInject.toast("请填写标题");
        } else if (etApprover.getText().toString().equals("")) {
            org.kymjs.kjframe.ui.ViewInject.toast("请选择审批人");
        } else {
            ExpenseAccount expenseAccount = new ExpenseAccount();
            expenseAccount.setName(etName.getText().toString());
            expenseAccount.setProject(project);
            expenseAccount.setDscp(etDscp.getText().toString());
            // Amount is optional and left unset when empty; Double.valueOf throws
            // NumberFormatException for text that is not a number.
            if (!etMoney.getText().toString().equals("")) {
                expenseAccount.setMoney(Double.valueOf(etMoney.getText().toString()));
            }
            // The approver is the user from the chooser; the check above only looked at the
            // field's text.
            expenseAccount.setApprover(user);
            expenseAccountRequest.getExpenseAccountAdd(expenseAccount);
        }
    }

    public User getReceiver() {
        return user;
    }

    /**
     * Stores the approver and shows their real name in the approver field, which onSave checks for
     * text.
     */
    public void setReceiver(User user) {
        this.user = user;
        etApprover.setText(user.getRealName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 is used; the user is read from the "USER" serializable
        // extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            User user = (User) data.getSerializableExtra("USER");
            setReceiver(user);
        }
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

}
