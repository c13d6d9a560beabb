/*
 * Loads one task by the id in the launching intent, fills an edit form from the server's detail
 * response, lets the user change project, deadline and assignee through pickers, and posts the
 * edited task on save. initData registers the activity as response listener and requests the
 * detail. OnMessageResponse then tells the detail and update responses apart by URL suffix. The
 * myTask field is shared by every step: pickers write into it, onSave copies the text fields into
 * it before sending, and the detail response replaces it outright, so picks made before that
 * response arrives are lost.
 */
package com.quavivex.work.task.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;
import com.quavivex.work.task.MyTask;
import com.quavivex.work.task.request.MyTaskRequest;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_mytask_update)
public class MyTaskUpdateActivity extends QuaviVexActivity {
    private MyTaskRequest myTaskRequest;
    /**
     * Starts empty so initData can set the id on it; it is later replaced by the task object from
     * the detail response.
     */
    private MyTask myTask = new MyTask();
    ArrayList<MyTask> auditor = new ArrayList<>();

    @ViewInject(R.id.etDeadline)
    private EditText etDeadline;

    @ViewInject(R.id.etQuestName)
    private TextView etQuestName;

    @ViewInject(R.id.etUser)
    private TextView etUser;

    @ViewInject(R.id.etProject)
    private TextView etProject;

    @ViewInject(R.id.etDescribe)
    private TextView etDescribe;

    @Event(value = R.id.etProject)
    private void getProjectChoose(View view) {

        final ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
        ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
            @Override
            public void onSelect(Project obj) {

                // Only the id and name of the chosen project are copied into a new Project, so
                // those two fields are all the task carries for its project.
                etProject.setText(obj.getName());
                Project project = new Project();
                project.setId(obj.getId());
                project.setName(obj.getName());
                myTask.setProject(project);
            }
        });
        ztProjectChooseDialog.show();
    }

    @Event(R.id.etDeadline)
    private void getEndDate(View v) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        final DataPickerPopWindow data = new DataPickerPopWindow(this,
                year, month, day);
        data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

            @Override
            public void SaveData(String dataTime) {
                // The picker's string goes straight into the field, and onSave later parses it
                // with the pattern yyyy-MM-dd HH:mm.
                etDeadline.setText(dataTime);
            }

        });
    }

    @Event(R.id.etUser)
    private void getUser(View view) {
        Intent intent = new Intent(getApplicationContext(), ChooseUserActivity.class);
        // Request code 100 is the one onActivityResult checks for before reading the chosen user.
        startActivityForResult(intent, 100);
    }

    @Override
    public void initData() {
        myTaskRequest = new MyTaskRequest(this);
        myTaskRequest.addResponseListener(this);
        // A missing id extra yields 0, which is then sent as the task id in the detail request.
        Long id = getIntent().getExtras().getLong("id", 0);
        myTask.setId(id);
        myTaskRequest.getMyTaskDetail(myTask);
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
        setWindowTitle("任务编辑");
        setWindowOperateType(3);
        super.initWidget();


    }

    /**
     * 保存任务，负责人不能为空
     */
    @Override
    public void onSave(Object result) {
        // The assignee text is the only field checked here; getText() + "" turns the CharSequence
        // into a String.
        if (!StringUtils.isNullOrEmpty(etUser.getText() + "")) {
            myTask.setDeadline(DateUtils.toDate(etDeadline.getText() + "", "yyyy-MM-dd HH:mm"));
            myTask.setDescribe(etDescribe.getText() + "");
            myTask.setQuestName(etQuestName.getText() + "");

            myTaskRequest.getMyTaskUpdate(myTask);
        } else {
            org.kymjs.kjframe.ui.ViewInject.toast("负责人不能为空");
        }


    }

    /**
     * 处理任务详情和任务编辑的返回结果
     */
    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);

        if (url.endsWith("app/express/open/v1/taskagent/detail.do")) {
            JsonResponse<MyTask> reponse = (JsonResponse) result;
            // With no content the form stays as it was, and myTask keeps just the id set in
            // initData.
            if (reponse.getContent() == null) {
                return;
            }
            myTask = reponse.getContent();
            etProject.setText(myTask.getProject().getName());
            etUser.setText(myTask.getUser().getRealName());
            etQuestName.setText(myTask.getQuestName());
            // onSave parses this text back with yyyy-MM-dd HH:mm, so an unedited deadline only
            // survives the round trip if this formatting matches that pattern.
            etDeadline.setText(DateUtils.getLongDate(myTask.getDeadline()));
            etDescribe.setText(myTask.getDescribe());
        }
        if (url.endsWith("app/express/open/v1/taskagent/update.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("编辑任务成功");
            finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with another request code, leaves the assignee unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            User user = (User) data.getSerializableExtra("USER");
            etUser.setText(user.getRealName());
            // As with the project, only the id and real name are copied into a fresh User.
            User rname = new User();
            rname.setId(user.getId());
            rname.setRealName(user.getRealName());
            myTask.setUser(rname);
        }
    }
}
