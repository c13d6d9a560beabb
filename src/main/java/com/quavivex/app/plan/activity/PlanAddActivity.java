/*
 * A form for creating a plan. Text fields hold the work plan, summary, type, grade and three
 * dates. The project, grade and receiver dialogs also write into the shared plan object as the
 * user picks. onSave copies the text fields into plan, turns the three date texts into dates with
 * the pattern yyyy-MM-dd HH:mm, and sends the save request only if the work plan text is
 * non-empty. The receiver comes back from ChooseUserActivity through onActivityResult under
 * request code 100. The type choices are four in-memory Plan objects built in initData.
 */
package com.quavivex.app.plan.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.parameter.widget.ZtSysParameterChooseDialog;
import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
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
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_plan_add)
public class PlanAddActivity extends QuaviVexActivity {

    @ViewInject(R.id.etWorkPlan)
    private TextView etWorkPlan;

    @ViewInject(R.id.etWorkSummary)
    private TextView etWorkSummary;

    @ViewInject(R.id.etType)
    private TextView etType;

    @ViewInject(R.id.etGrade)
    private TextView etGrade;

    // 接收人
    @ViewInject(R.id.etRealName)
    private TextView etRealName;

    // 起始时间
    @ViewInject(R.id.etBegindate)
    private TextView etBegindate;

    // 结束时间
    @ViewInject(R.id.etEndDate)
    private TextView etEndDate;

    // 截止时间
    @ViewInject(R.id.etDeadline)
    private TextView etDeadline;

    @ViewInject(R.id.etProject)
    private TextView etProject;

    /**
     * One plan per screen that collects the dialog picks (project, grade, receiver) before onSave
     * fills in the rest and sends it.
     */
    Plan plan = new Plan();
    /**
     * Type options for the type dialog. Only their names are set, and only the name is used on
     * selection.
     */
    ArrayList<Plan> pl = new ArrayList<Plan>();

    private PlanRequest planRequest;

    private View view;

    private View viewBegin;

    private View viewEnd;

    // 点击接收人跳转
    @Event(R.id.etRealName)
    private void getUser(View view) {
        Intent intent = new Intent(PlanAddActivity.this.getApplicationContext(), ChooseUserActivity.class);
        // Request code 100 is what onActivityResult matches to read the chosen user back.
        startActivityForResult(intent, 100);
    }

    // 点击起始时间弹出显示
    @Event(R.id.etBegindate)
    private void getBegindate(View view) {

        // The picker opens at today's date. Calendar.MONTH is zero-based (March gives 2), and the
        // value is passed on unchanged.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
        data.showAtLocation(viewBegin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

            @Override
            public void SaveData(String dataTime) {
                // Only the text is stored here; onSave turns it into a date with the pattern
                // yyyy-MM-dd HH:mm, so the picker's string must match that pattern.
                etBegindate.setText(dataTime);
            }
        });
    }

    // 点击结束时间弹出显示
    @Event(R.id.etEndDate)
    private void getEndDate(View view) {

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
        // The end-date picker anchors to this.view, which initWidget sets to the window's decor
        // view.
        data.showAtLocation(this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

            @Override
            public void SaveData(String dataTime) {
                etEndDate.setText(dataTime);
            }
        });
    }

    // 点击截止时间弹出显示
    @Event(R.id.etDeadline)
    private void getDeadline(View view) {

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
        // The deadline picker anchors to viewEnd, the same decor view.
        data.showAtLocation(viewEnd, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

            @Override
            public void SaveData(String dataTime) {
                etDeadline.setText(dataTime);
            }
        });
    }

    // 点击项目弹出项目列表
    @Event(R.id.etProject)
    private void getProjectChoose(View view) {

        ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(PlanAddActivity.this);
        ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {

            @Override
            public void onSelect(Project obj) {

                etProject.setText(obj.getName());
                // Only id and name are copied into a new Project, so the plan carries just that
                // reference to the chosen project.
                Project pr = new Project();
                pr.setId(obj.getId());
                pr.setName(obj.getName());
                plan.setProject(pr);
            }

        });
        ztProjectChooseDialog.show();
    }

    // 点击等级弹出等级列表
    @Event(R.id.etGrade)
    private void getSysParameterChoose(View view) {

        ZtSysParameterChooseDialog ztSysParameterChooseDialog = new ZtSysParameterChooseDialog(
                PlanAddActivity.this);
        ztSysParameterChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<SysParameter>() {

            @Override
            public void onSelect(SysParameter obj) {
                org.kymjs.kjframe.ui.ViewInject.toast(obj.getName());
                SysParameter sp = new SysParameter();
                sp.setId(obj.getId());
                sp.setValue(obj.getName());
                // The grade is set from the chosen name, and onSave later overwrites it with
                // etGrade's text, which holds the same name.
                plan.setGrade(sp.getValue());
                etGrade.setText(obj.getName());
            }

        });
        ztSysParameterChooseDialog.show();
    }

    // 点击类别弹出类别列表
    @Event(R.id.etType)
    private void getTypeChoose(View view) {

        ZtChooseDialog<Plan> ztChooseDialog = new ZtChooseDialog<Plan>(PlanAddActivity.this);
        ztChooseDialog.setData(pl);// 设置对象
        ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Plan>() {

            @Override
            public void onSelect(Plan obj) {
                // The chosen type is kept only in the text field; onSave copies it into plan.
                etType.setText(obj.getName());
            }
        });
        ztChooseDialog.show();
    }

    @Override
    public void initData() {
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);

        // Four fixed type choices built once per screen. Repeated initData calls would add
        // duplicates, since pl is never cleared.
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
    public void initDataFromThread() {
        super.initDataFromThread();
    }

    @Override
    protected void threadDataInited() {
        super.threadDataInited();
    }

    @Override
    public void initWidget() {
        setWindowTitle("新建计划");
        setWindowOperateType(3);
        super.initWidget();

        // The window's decor view is the anchor for the begin, end and deadline pickers.
        view = getWindow().getDecorView();
        viewBegin = getWindow().getDecorView();
        viewEnd = getWindow().getDecorView();
    }

    // 点击保存响应该函数
    @Override
    public void onSave(Object result) {

        // The string concatenation turns the text into a String before the empty check. Only the
        // work plan is required; every other field may be blank.
        if (!StringUtils.isNullOrEmpty("" + etWorkPlan.getText())) {

            plan.setWorkPlan("" + etWorkPlan.getText());
            plan.setWorkSummary("" + etWorkSummary.getText());
            plan.setType("" + etType.getText());
            plan.setGrade("" + etGrade.getText());

            // Blank date fields are also passed to DateUtils.toDate with the same pattern.
            plan.setBegindate(DateUtils.toDate("" + etBegindate.getText(), "yyyy-MM-dd HH:mm"));
            plan.setEnddate(DateUtils.toDate("" + etEndDate.getText(), "yyyy-MM-dd HH:mm"));
            plan.setDeadline(DateUtils.toDate("" + etDeadline.getText(), "yyyy-MM-dd HH:mm"));

            // The request sends the plan with the project and receiver set by the dialogs, if the
            // user picked them.
            planRequest.getPlanSave(plan);

        }
        else {
            org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
        }
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Any response for the save URL shows the toast and closes the form. PlanActivity's
        // onResume then reloads page 1, so the new plan appears.
        if (url.endsWith("app/express/open/v1/planagent/save.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
            this.finish();
        }
    }

    // 选择接收人
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is read only on RESULT_OK, and then data must hold a Serializable User under
        // "USER".
        if (requestCode == 100 && resultCode == RESULT_OK) {

            User user = (User) data.getSerializableExtra("USER");
            etRealName.setText(user.getRealName());
            // Only id and real name are copied into a new User for the receiver.
            User rname = new User();
            rname.setId(user.getId());
            rname.setRealName(user.getRealName());
            plan.setReceiver(rname);

        }
    }

}
