/*
 * Loads a plan by the id in the launching intent, fills the edit form from the detail response,
 * lets the user change fields through date pickers and choosers, and sends the edited plan back.
 * The `plan` field is shared: project and receiver choices are written into it as they are made,
 * the detail response replaces it entirely, and onSave copies the text fields into it just before
 * the update request. A project or receiver picked before the detail response arrives is therefore
 * lost when that response replaces `plan`. A successful update response shows a toast and closes
 * the screen.
 */
package com.quavivex.app.plan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.parameter.widget.ZtSysParameterChooseDialog;
import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.mine.financetype.model.SysParameter;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 计划编辑界面
 */
@ContentView(R.layout.activity_app_plan_update)
public class PlanUpdateActivity extends QuaviVexActivity {
    @ViewInject(R.id.etWorkPlan)
    private TextView etWorkPlan;
    @ViewInject(R.id.etWorkSummary)
    private TextView etWorkSummary;
    @ViewInject(R.id.etType)
    private TextView etType;
    @ViewInject(R.id.etGrade)
    private TextView etGrade;
    @ViewInject(R.id.etBegindate)
    private TextView etBegindate;
    @ViewInject(R.id.etEndDate)
    private TextView etEndDate;
    @ViewInject(R.id.etDeadline)
    private TextView etDeadline;
    @ViewInject(R.id.etProject)
    private TextView etProject;
    @ViewInject(R.id.etRealName)
    private TextView etRealName;
    /**
     * Created in initData. This activity registers itself as the listener, so both the detail and
     * update responses come back through OnMessageResponse.
     */
    private PlanRequest planRequest;
    /**
     * These anchors stay null until initWidget assigns them, so the date picker handlers rely on
     * initWidget having run first.
     */
    private View view;
    private View viewBegin;
    private View viewEnd;
    /**
     * Starts empty; initData sets only the id before the detail request, and the detail response
     * replaces this object.
     */
    private Plan plan = new Plan();
    /**
     * Fixed options for the type chooser, filled in initData; each call to initData appends four
     * more entries.
     */
    ArrayList<Plan> pl = new ArrayList<Plan>();

    /**
     * 选择接收人
     *
     * @param view
     */
    @org.xutils.view.annotation.Event(value = {2131099857})
    private void getUser(View view) {
        // Request code 100 is what onActivityResult checks to read the chosen user back.
        Intent intent = new Intent(getApplicationContext(), ChooseUserActivity.class);
        startActivityForResult(intent, 100);
    }

    @org.xutils.view.annotation.Event(value = {R.id.etBegindate})
    private void getBegindate(View v) {
        // The picker opens on today's date; Calendar.MONTH is zero-based, so January arrives as 0.
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DataPickerPopWindow data = new DataPickerPopWindow(PlanUpdateActivity.this, year, month, day);
        // Each date picker is anchored on the window's decor view: begin uses viewBegin, end uses
        // view, deadline uses viewEnd.
        data.showAtLocation(viewBegin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The callback only updates the text field; the plan's date is set later, when onSave
        // parses this text.
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
            @Override
            public void SaveData(String dataTime) {
                etBegindate.setText(dataTime);
            }
        });
    }

    @org.xutils.view.annotation.Event(value = {R.id.etEndDate})
    private void getEndDate(View v) {
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DataPickerPopWindow data = new DataPickerPopWindow(PlanUpdateActivity.this, year, month, day);
        data.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
            @Override
            public void SaveData(String dataTime) {
                etEndDate.setText(dataTime);
            }
        });
    }

    @org.xutils.view.annotation.Event(value = {R.id.etDeadline})
    private void getDeadline(View v) {
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DataPickerPopWindow data = new DataPickerPopWindow(PlanUpdateActivity.this, year, month, day);
        data.showAtLocation(viewEnd, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
            @Override
            public void SaveData(String dataTime) {
                etDeadline.setText(dataTime);
            }
        });
    }

    /**
     * 项目选择
     *
     * @param view
     */
    @org.xutils.view.annotation.Event(value = {R.id.etProject})
    private void getProjectChoose(View view) {
        ZtProjectChooseDialog chooser = new ZtProjectChooseDialog(PlanUpdateActivity.this);
        chooser.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
            @Override
            public void onSelect(Project obj) {
                // Only the id and name of the chosen project are copied into a fresh Project on
                // the plan.
                etProject.setText(obj.getName());
                Project project = new Project();
                project.setId(obj.getId());
                project.setName(obj.getName());
                plan.setProject(project);
            }
        });
        chooser.show();
    }

    /**
     * 获取系统参数
     *
     * @param view
     */
    @org.xutils.view.annotation.Event(value = {2131099853})
    private void getSysParameterChoose(View view) {
        ZtSysParameterChooseDialog chooser = new ZtSysParameterChooseDialog(PlanUpdateActivity.this);
        chooser.setSelectListener(new ZtChooseDialog.SelectListener<SysParameter>() {
            @Override
            public void onSelect(SysParameter obj) {
                org.kymjs.kjframe.ui.ViewInject.toast(obj.getName());
                SysParameter sysParameter = new SysParameter();
                sysParameter.setId(obj.getId());
                sysParameter.setValue(obj.getName());
                // The chosen name becomes the grade. onSave overwrites the grade again from
                // etGrade, which holds the same name.
                plan.setGrade(sysParameter.getValue());
                etGrade.setText(obj.getName());
            }
        });
        chooser.show();
    }

    /**
     * 计划类型选择
     *
     * @param view
     */
    @org.xutils.view.annotation.Event(value = {2131099750})
    private void getTypeChoose(View view) {
        ZtChooseDialog<Plan> chooser = new ZtChooseDialog<Plan>(PlanUpdateActivity.this);
        // The chooser lists the four fixed type names built in initData.
        chooser.setData(pl);
        chooser.setSelectListener(new ZtChooseDialog.SelectListener<Plan>() {
            @Override
            public void onSelect(Plan obj) {
                // Only the text changes here; onSave copies it into the plan's type.
                etType.setText(obj.getName());
            }
        });
        chooser.show();
    }

    @Override
    public void initData() {
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);

        // With no "id" key the id is 0.
        Long id = getIntent().getExtras().getLong("id", 0l);
        plan.setId(id);
        // The request is asynchronous; the form fields are filled when the detail response
        // arrives.
        planRequest.getPlanDetail(plan);

        Plan p1 = new Plan();
        p1.setName("周计划");
        pl.add(p1);
        Plan p2 = new Plan();
        p2.setName("月计划");
        pl.add(p2);
        Plan p3 = new Plan();
        p3.setName("季度计划");
        pl.add(p3);
        Plan p4 = new Plan();
        p4.setName("年度计划");
        pl.add(p4);
    }

    @Override
    public void initWidget() {
        setWindowTitle("计划编辑");
        setWindowOperateType(3);
        super.initWidget();
        view = getWindow().getDecorView();
        viewBegin = getWindow().getDecorView();
        viewEnd = getWindow().getDecorView();
    }

    /**
     * 保存数据
     *
     * @param result
     */
    @Override
    public void onSave(Object result) {
        // Concatenating with "" turns the view's CharSequence into a String.
        plan.setWorkPlan("" + etWorkPlan.getText());
        plan.setWorkSummary("" + etWorkSummary.getText());
        plan.setType("" + etType.getText());
        plan.setGrade("" + etGrade.getText());
        // The date texts are parsed with the pattern "yyyy-MM-dd HH:mm", so the picker's text must
        // match it.
        plan.setBegindate(DateUtils.toDate("" + etBegindate.getText(), "yyyy-MM-dd HH:mm"));
        plan.setEnddate(DateUtils.toDate("" + etEndDate.getText(), "yyyy-MM-dd HH:mm"));
        plan.setDeadline(DateUtils.toDate("" + etDeadline.getText(), "yyyy-MM-dd HH:mm"));
        // The response is handled by the update branch in OnMessageResponse.
        planRequest.getPlanUpdate(plan);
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
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Responses are routed by the suffix of the request URL.
        if (url.endsWith("app/express/open/v1/planagent/detail.do")) {
            JsonResponse<Plan> reponse = (JsonResponse<Plan>) result;
            if (reponse.getContent() == null) {
                return;
            }
            // This replaces the whole plan object. Receiver and project may be null in the
            // response, in which case their fields are left as they are.
            plan = reponse.getContent();
            if (plan.getReceiver() != null) {
                etRealName.setText(plan.getReceiver().getRealName());
            }
            if (plan.getProject() != null) {
                etProject.setText(plan.getProject().getName());
            }
            // These overwrite anything the user typed before the response arrived.
            etWorkPlan.setText(plan.getWorkPlan());
            etWorkSummary.setText(plan.getWorkSummary());
            etType.setText(plan.getType());
            etGrade.setText(plan.getGrade());
            etBegindate.setText(DateUtils.getLongDate(plan.getBegindate()));
            etEndDate.setText(DateUtils.getLongDate(plan.getEnddate()));
            etDeadline.setText(DateUtils.getLongDate(plan.getDeadline()));
        }

        // The screen closes on any update response, whatever its content.
        if (url.endsWith("app/express/open/v1/planagent/update.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
            finish();
        }
    }

    /**
     * 接收人选择结果
     *
     * @param requestCode
     * @param resultCode
     * @param data        Intent Data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (Activity.RESULT_OK == resultCode) {
                // Only on RESULT_OK does the code read the "USER" extra, and it expects a
                // serializable User there.
                User user = (User) data.getSerializableExtra("USER");
                etRealName.setText(user.getRealName());
                // Only the id and real name are copied into the receiver set on the plan.
                User rname = new User();
                rname.setId(user.getId());
                rname.setRealName(user.getRealName());
                plan.setReceiver(rname);
            }
        }
    }
}
