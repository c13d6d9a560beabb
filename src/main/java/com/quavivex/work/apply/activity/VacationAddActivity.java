/*
 * Builds and submits a new vacation request from a form. initData creates the request object and
 * the four leave-type choices. The form is filled by two date pickers, a leave-type chooser, a
 * project dialog and a user-picking screen, whose result comes back through onActivityResult.
 * onSave reads each field into a fresh Vacation and sends it, and the only input it refuses is a
 * days value that is not a whole number. The save reply shows a toast and closes the screen.
 */
package com.quavivex.work.apply.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;
import com.quavivex.work.apply.model.Vacation;
import com.quavivex.work.apply.request.ExpenseAccountRequest;
import com.quavivex.work.apply.request.VacationRequest;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_work_apply_vacation_add)
public class VacationAddActivity extends QuaviVexActivity {

    ArrayList<ExpenseAccountRequest> auditor = new ArrayList<ExpenseAccountRequest>();
    ArrayList<Vacation> projectList = new ArrayList<Vacation>();
    ArrayList<Vacation> typeList = new ArrayList<Vacation>();

    /**
     * The approver chosen on the user-picking screen. It stays null until one is picked and is
     * sent as it is on save.
     */
    private User user;

    @ViewInject(R.id.etBeginDate)
    private EditText etBeginDate;

    @ViewInject(R.id.etEndDate)
    private EditText etEndDate;

    @ViewInject(R.id.etProject)
    private EditText etProject;

    @ViewInject(R.id.etDays)
    private EditText etDays;

    @ViewInject(R.id.etReason)
    private EditText etReason;

    @ViewInject(R.id.etType)
    private EditText etType;

    @ViewInject(R.id.etApprover)
    private EditText etApprover;

    @ViewInject(R.id.etEnclosurePath)
    private EditText etEnclosurePath;

    private VacationRequest vacationRequest;

    /**
     * The project picked in the dialog. It stays null until one is picked and is sent as it is on
     * save.
     */
    private Project project;

    @Event(value = R.id.etApprover)
    private void getAuditor(View view) {
        Intent intent = new Intent(getApplicationContext(), ChooseUserActivity.class);
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Event(value = R.id.etProject)
    private void getProjectChoose(View v)
    {
        ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
        ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
            @Override
            public void onSelect(Project obj) {
                etProject.setText(obj.getName());
                // Only the id and name of the picked project are kept, in a new Project that is
                // sent on save.
                Project project = new Project();
                project.setId(obj.getId());
                project.setName(obj.getName());
                setProject(project);
            }
        });
        ztProjectChooseDialog.show();
    }

    @Event(value = R.id.etBeginDate)
    private void getBeginDate(View v)
    {
        // The picker opens at today's date. The chosen value is stored as text and parsed only on
        // save.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DataPickerPopWindow data = new DataPickerPopWindow(VacationAddActivity.this, year, month, day,false);
        data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
            @Override
            public void SaveData(String dataTime) {
                etBeginDate.setText(dataTime);
            }
        });
    }

    @Event(value = R.id.etType)
    private void getWeather(View view) {
        ZtChooseDialog<Vacation> ztChooseDialog = new ZtChooseDialog<Vacation>(this);
        // Offers the four entries built in initData. Only the chosen name is shown, and that text
        // is later sent as the type.
        ztChooseDialog.setData(typeList);
        ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Vacation>() {
            @Override
            public void onSelect(Vacation obj) {
                etType.setText(obj.getName());
            }
        });
        ztChooseDialog.show();
    }

    @Event(value = R.id.etEndDate)
    private void getDate(View v)
    {

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Unlike the begin-date picker, this one is built without the extra false argument. Its
        // result likewise lands as text in etEndDate.
        DataPickerPopWindow data = new DataPickerPopWindow(VacationAddActivity.this, year, month, day);
        data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
            @Override
            public void SaveData(String dataTime) {
                etEndDate.setText(dataTime);
            }
        });

    }

    @Override
    public void initData() {
        vacationRequest = new VacationRequest(this);
        vacationRequest.addResponseListener(this);
        // Each choice carries only a name, which is what etType shows and what onSave sends.
        Vacation vacation1 = new Vacation();
        vacation1.setName("事假");
        typeList.add(vacation1);

        Vacation vacation2 = new Vacation();
        vacation2.setName("病假");
        typeList.add(vacation2);
        Vacation vacation3 = new Vacation();
        vacation3.setName("产假");
        typeList.add(vacation3);
        Vacation vacation4 = new Vacation();
        vacation4.setName("调休");
        typeList.add(vacation4);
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
        setWindowTitle("新建请假");
        setWindowOperateType(3);
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        if (url.endsWith("app/express/open/v1/applyagent/saveVacation.do"))
        {
            org.kymjs.kjframe.ui.ViewInject.toast("保存成功");
            finish();
        }
    }

    @Override
    public void onSave(Object result) {
        Vacation vacation = new Vacation();
        // Both dates are parsed from the picker text with DateUtils.toDate.
        vacation.setBeginDate(DateUtils.toDate(etBeginDate.getText().toString()));
        vacation.setEndDate(DateUtils.toDate(etEndDate.getText().toString()));
        // An empty days field sends no days; text that is not a whole number is refused.
        Integer days;
        try {
            days = etDays.getText().toString().equals("") ? null : Integer.valueOf(etDays.getText().toString());
        } catch (NumberFormatException e) {
            org.kymjs.kjframe.ui.ViewInject.toast("请输入整数天数");
            return;
        }
        vacation.setDays(days);
        // Reason and type are sent as typed. Project and approver stay null when they were never
        // picked.
        vacation.setReason(etReason.getText().toString());
        vacation.setType(etType.getText().toString());
        vacation.setProject(project);
        vacation.setApprover(user);
        // The screen closes only when the save reply comes back in OnMessageResponse.
        vacationRequest.getVacationAdd(vacation);
    }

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
        this.user = user;
        // Stores the approver for onSave and shows its real name.
        etApprover.setText(user.getRealName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 100 is read, so cancelling keeps any approver picked
        // earlier.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            User user = (User) data.getSerializableExtra("USER");
            setReceiver(user);
        }
    }

}
