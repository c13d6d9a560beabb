/*
 * Edit form for an existing leave request. initData fills a fixed list of leave types and requests
 * the record named by the "vacationId" extra, and the detail reply fills the fields and seeds
 * project and user from that record. The date fields, project, type and approver are set through a
 * date picker, a project dialog, a choice dialog and ChooseUserActivity, and each one writes into
 * its field or into project and user. onSave reads the fields back into the loaded Vacation and
 * sends it with getVacationUpdate. The update reply then closes the screen.
 */
package com.quavivex.work.apply.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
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

@ContentView(R.layout.activity_work_apply_vacation_update)
public class VacationUpdateActivity extends QuaviVexActivity{
    @ViewInject(R.id.etBeginDate)
    private EditText etBeginDate;
    @ViewInject(R.id.etEndDate)
    private EditText etEndDate;
    @ViewInject(R.id.etDays)
    private EditText etDays;
    @ViewInject(R.id.etReason)
    private EditText etReason;
    @ViewInject(R.id.etType)
    private EditText etType;
    @ViewInject(R.id.etProject)
    private EditText etProject;
    @ViewInject(R.id.etApprover)
    private EditText etApprover;
    @ViewInject(R.id.etEnclosurePath)
    private EditText etEnclosurePath;
    @ViewInject(R.id.tvCreator)
    private TextView tvCreator;
    @ViewInject(R.id.tvCreateTime)
    private TextView tvCreateTime;

    /**
     * Replaced by the server record on the detail reply, so onSave edits that object and keeps any
     * fields the form does not set.
     */
    private Vacation vacation;
    private VacationRequest vacationRequest;
    /**
     * Project and approver that onSave sends; set from the loaded record and replaced whenever the
     * user picks again.
     */
    private Project project;
    private User user;
    ArrayList<ExpenseAccountRequest> auditor= new ArrayList<ExpenseAccountRequest>();
    ArrayList<Vacation> projectList= new ArrayList<Vacation>();
    /**
     * Filled in initData with four entries that carry only a name; it feeds the type dialog.
     */
    ArrayList<Vacation> typeList= new ArrayList<Vacation>();

    @Event(R.id.etApprover)
    private void getAuditor(View view) {
        Intent intent = new Intent(getApplicationContext(), ChooseUserActivity.class);
        // Request code 100 is matched in onActivityResult to take the chosen user.
        startActivityForResult(intent, 100);
    }

    @Event(R.id.etProject)
    private void getProjectChoose(View v){
        ZtProjectChooseDialog projectChooseDialog=new ZtProjectChooseDialog(this);
        projectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
            @Override
            public void onSelect(Project object) {
                etProject.setText(object.getName());
                // This local shadows the field. A fresh Project with only id and name is stored,
                // so onSave sends just those two values rather than the object the dialog
                // returned.
                Project project=new Project();
                project.setId(object.getId());
                project.setName(object.getName());
                setProject(project);
            }
        });
        projectChooseDialog.show();
    }

    @Event(R.id.etBeginDate)
    private void getBeginDate(View v) {
        // The picker opens on today's date, not on the date already shown in the field.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
        // The tapped field is the anchor for showAtLocation, because it is attached to the window.
        data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
            @Override
            public void SaveData(String dataTime) {
                // The picker's string goes into the field unchanged and is parsed only in onSave.
                etBeginDate.setText(dataTime);
            }
        });
    }

    @Event(R.id.etEndDate)
    private void getDate(View v) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        // Same flow as the begin date, but it writes to the end field.
        DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
        data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
            @Override
            public void SaveData(String dataTime) {
                etEndDate.setText(dataTime);
            }
        });
    }


    @Event(R.id.etType)
    private void getWeather(View view) {
        final ZtChooseDialog<Vacation> chooseDialog = new ZtChooseDialog<Vacation>(this);
        chooseDialog.setData(typeList);
        chooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Vacation>() {
            @Override
            public void onSelect(Vacation object) {
                // Only the name of the chosen entry is kept, as field text that onSave sends as
                // the type.
                etType.setText(object.getName());
            }
        });
        chooseDialog.show();
    }




    @Override
    public void initData() {
        vacationRequest=new VacationRequest(this);
        vacationRequest.addResponseListener(this);

        Vacation vacation0 =new Vacation();
        vacation0.setName("事假");
        typeList.add(vacation0);
        Vacation vacation1 =new Vacation();
        vacation1.setName("病假");
        typeList.add(vacation1);
        Vacation vacation2 =new Vacation();
        vacation2.setName("产假");
        typeList.add(vacation2);
        Vacation vacation3 =new Vacation();
        vacation3.setName("调休");
        typeList.add(vacation3);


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
        setWindowTitle("新建请假");
        setWindowOperateType(3);
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object jo) {
       super.OnMessageResponse(url, jo);
        // Finishing returns to the screen that started this one; when that is
        // VacationDetailActivity, its onResume reloads the record.
        if( url.endsWith("app/express/open/v1/applyagent/updateVacation.do")){
            org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
            finish();
        }
        if( url.endsWith("app/express/open/v1/applyagent/detailVacation.do")){
            JsonResponse<Vacation> reponse = (JsonResponse) jo;
            // An empty reply leaves the fields blank and project and user null, so a save would
            // send them as null.
            if (reponse.getContent() == null) {
                return;
            }
            vacation=reponse.getContent();

            etBeginDate.setText(DateUtils.format(vacation.getBeginDate(), "yyyy-MM-dd HH:mm:ss"));
            etEndDate.setText(DateUtils.format(vacation.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
            // A null day count shows as empty, which onSave turns back into null.
            etDays.setText(vacation.getDays() == null ? "" : String.valueOf(vacation.getDays()));
            etReason.setText(vacation.getReason());
            etType.setText(vacation.getType());
            etProject.setText(vacation.getProject().getName());
            String s=vacation.getApprover().getRealName();
            etApprover.setText(s);
            tvCreator.setText(vacation.getCreator());
            tvCreateTime.setText(DateUtils.format(vacation.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            // The loaded project and approver stay unless re-picked.
            project = vacation.getProject();
            user = vacation.getApprover();
        }

    }

    @Override
    public void onSave(Object v) {
        // DateUtils.toDate parses whatever text the field holds. That is either the loaded value
        // in "yyyy-MM-dd HH:mm:ss" form or the picker's string.
        vacation.setBeginDate(DateUtils.toDate(etBeginDate.getText().toString()));
        vacation.setEndDate(DateUtils.toDate(etEndDate.getText().toString()));
        // An empty days field sends no days; text that is not a whole number is refused.
        try {
            vacation.setDays(etDays.getText().toString().equals("") ? null : Integer.valueOf(etDays.getText().toString()));
        } catch (NumberFormatException e) {
            org.kymjs.kjframe.ui.ViewInject.toast("请输入整数天数");
            return;
        }
        vacation.setReason(etReason.getText().toString());
        vacation.setType(etType.getText().toString());
        // project and user hold the loaded ones, or those re-picked on this screen.
        vacation.setProject(project);
        vacation.setApprover(user);
        // Sends the edited record; the reply from updateVacation.do is handled in
        // OnMessageResponse.
        vacationRequest.getVacationUpdate(vacation);
    }
    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
    public User getReceiver(){
        return user;
    }

    /**
     * Keeps the chosen user and shows its real name in the approver field, so receiver must be
     * non-null.
     */
    public void setReceiver(User receiver) {
        this.user = receiver;
        etApprover.setText(receiver.getRealName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Only a completed pick for request 100 counts, and a cancelled pick keeps the current
        // approver.
        if (requestCode == (100) && resultCode == Activity.RESULT_OK) {
            // The chosen user is read from the "USER" extra.
            User user =(User) data.getSerializableExtra("USER");
            setReceiver(user);
        }
    }


}
