/*
 * Edits an existing expense account record. initData asks the server for the record whose id came
 * in the starting intent, and the detail reply fills the form and seeds the project and user
 * fields. The project dialog and the user-picking screen can replace those two values, and each
 * also updates its matching text field. onSave checks the project, title and approver text, copies
 * the form back onto the loaded record and sends the update. The update reply shows a toast and
 * closes the screen, and OnMessageResponse tells the two replies apart by the end of their URL.
 */
package com.quavivex.work.apply.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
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

@ContentView(R.layout.activity_work_apply_expenseaccount_update)
public class ExpenseAccountUpdateActivity extends QuaviVexActivity {

    ArrayList<ExpenseAccountRequest> auditor = new ArrayList<ExpenseAccountRequest>();
    ArrayList<ExpenseAccountRequest> projectList = new ArrayList<ExpenseAccountRequest>();

    @ViewInject(R.id.sv)
    private EditText sv;

    @ViewInject(R.id.tvCreateTime)
    private TextView tvCreateTime;

    @ViewInject(R.id.tvCreater)
    private TextView tvCreater;

    private User user;

    private View view;

    private ExpenseAccountRequest expenseAccountRequest;

    private ExpenseAccount expenseAccount;

    @ViewInject(R.id.etProject)
    private EditText etProject;

    @ViewInject(R.id.etMoney)
    private EditText etMoney;

    @ViewInject(R.id.etName)
    private EditText etName;

    @ViewInject(R.id.etDscp)
    private EditText etDscp;

    @ViewInject(R.id.etApprover)
    private EditText etApprover;


    @Event(value = R.id.etProject)
    private void getProjectChoose(View v)
    {
        ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
        ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
            @Override
            public void onSelect(Project obj) {
                // Only the id and name of the picked project are copied into a fresh Project, so a
                // re-picked project is sent on save with just those two values. The name also goes
                // into etProject, whose text onSave checks.
                etProject.setText(obj.getName());
                Project project = new Project();
                project.setId(obj.getId());
                project.setName(obj.getName());
                setProject(project);
            }
        });
        ztProjectChooseDialog.show();
    }

    @Event(value = R.id.etApprover)
    private void getAuditor(View view) {
        // Request code 100 must match the check in onActivityResult, which is where the chosen
        // user comes back.
        Intent intent = new Intent(getApplicationContext(), ChooseUserActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void initData() {
        expenseAccountRequest = new ExpenseAccountRequest(this);
        expenseAccountRequest.addResponseListener(this);
        // The id defaults to 0 when the extra is absent. A record with only this id set is what
        // the detail request sends.
        long expenseAccountId = getIntent().getExtras().getLong("expenseAccountId", 0);
        expenseAccount = new ExpenseAccount();
        expenseAccount.setId(expenseAccountId);
        // The form stays empty until the detail reply arrives in OnMessageResponse.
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
        setWindowTitle("编辑通用申请");
        setWindowOperateType(3);
        super.initWidget();
        this.view = LayoutInflater.from(this).inflate(R.layout.activity_work_apply_expenseaccount_add,null);

    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        // The base class handles the reply first. The URL suffix then picks the branch, and a URL
        // matching neither branch leaves the screen unchanged.
        super.OnMessageResponse(url, result);
        if (url.endsWith("app/express/open/v1/applyagent/updateExpenseAccount.do"))
        {
            org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
            finish();
        }

        if (url.endsWith("app/express/open/v1/applyagent/detailExpenseAccount.do"))
        {
            JsonResponse<ExpenseAccount> reponse = (JsonResponse<ExpenseAccount>) result;
            // An empty detail reply leaves the form blank, with project and user still unset.
            if (reponse.getContent() == null) {
                return;
            }
            expenseAccount = reponse.getContent();
            etProject.setText(expenseAccount.getProject().getName());
            etName.setText(expenseAccount.getName());
            etDscp.setText(expenseAccount.getDscp());
            // A null amount shows as an empty field, which onSave turns back into null.
            etMoney.setText(expenseAccount.getMoney() == null ? "" : String.valueOf(expenseAccount.getMoney()));
            etApprover.setText(expenseAccount.getApprover().getRealName());
            // The creation time is shown as year-month-day hour:minute:second.
            tvCreateTime.setText(DateUtils.format(expenseAccount.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
            tvCreater.setText(expenseAccount.getCreator());
            // The loaded project and approver stay unless re-picked.
            project = expenseAccount.getProject();
            user = expenseAccount.getApprover();
        }
    }

    @Override
    public void onSave(Object result) {
        // The checks run in the order project, title, approver, and only the first empty field is
        // reported. Nothing is sent until all three have text, while description and amount may be
        // empty.
        if(etProject.getText().toString().equals("")){
            org.kymjs.kjframe.ui.ViewInject.toast("请选择项目");
        }else if(etName.getText().toString().equals("")){
            org.kymjs.kjframe.ui.ViewInject.toast("请填写标题");
        }else if(etApprover.getText().toString().equals("")){
            org.kymjs.kjframe.ui.ViewInject.toast("请选择审批人");
        }else{
            expenseAccount.setName(etName.getText().toString());
            // project and user hold the loaded ones, or those re-picked on this screen.
            expenseAccount.setProject(project);
            expenseAccount.setDscp(etDscp.getText().toString());
            // Empty amount text sends null. Otherwise the text is parsed as a double, so typing
            // 12.5 sends 12.5.
            expenseAccount.setMoney(etMoney.getText().toString().equals("") ? null : Double.valueOf(etMoney.getText().toString()));
            expenseAccount.setApprover(user);
            // The loaded record is reused, so its id and every field not edited here go back with
            // the edited ones.
            expenseAccountRequest.getExpenseAccountUpdate(expenseAccount);
        }

    }

    private Project project;

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public User getReceiver() {
        return user;
    }

    public void setReceiver(User user) {
        // Stores the approver that is sent on save and shows its real name, which also fills the
        // field that onSave checks.
        this.user = user;
        etApprover.setText(user.getRealName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is read, so a cancelled pick keeps the
        // current approver.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            User user = (User) data.getSerializableExtra("USER");
            setReceiver(user);
        }
    }



}
