/*
 * Form for creating a task: taps on the project, deadline and owner fields open a project dialog,
 * a date pop-up and the user picker, and each pick fills its field, with project and owner also
 * copied into the pending MyTask. onSave checks the owner, copies the text fields in and posts;
 * the form closes only when the save's reply arrives.
 */
package com.quavivex.work.task.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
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

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新建任务：项目、负责人（必填）、任务名称、期限与说明，存为 taskagent/save.do
 */
@ContentView(R.layout.activity_app_mytask_update)
public class MyTaskAddActivity extends QuaviVexActivity {

	@ViewInject(R.id.etDeadline)
	private TextView etDeadline;
	@ViewInject(R.id.etQuestName)
	private TextView etQuestName;
	@ViewInject(R.id.etUser)
	private TextView etUser;
	@ViewInject(R.id.etProject)
	private TextView etProject;
	@ViewInject(R.id.etDescribe)
	private TextView etDescribe;

	private MyTaskRequest myTaskRequest;
	private MyTask myTask = new MyTask();

	@Event(R.id.etProject)
	private void getProjectChoose(View v) {
		ZtProjectChooseDialog dialog = new ZtProjectChooseDialog(this);
		dialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
			@Override
			public void onSelect(Project obj) {
				etProject.setText(obj.getName());
				// Only id and name are copied, so the task carries a minimal project rather than
				// the dialog's object.
				Project project = new Project();
				project.setId(obj.getId());
				project.setName(obj.getName());
				myTask.setProject(project);
			}
		});
		dialog.show();
	}

	@Event(R.id.etDeadline)
	private void getDeadline(View v) {
		Calendar c = Calendar.getInstance();
		// The pop-up opens on today, with the month passed as Calendar's zero-based value.
		DataPickerPopWindow picker = new DataPickerPopWindow(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		picker.showAtLocation((View) findViewById(R.id.layout_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		picker.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				// Only the text is kept; onSave turns it into a Date with DateUtils.LONG_DATE.
				etDeadline.setText(dataTime);
			}
		});
	}

	@Event(R.id.etUser)
	private void getUser(View v) {
		// Request code 100 is checked in onActivityResult, which reads the pick from the USER
		// extra.
		startActivityForResult(new Intent(getApplicationContext(), ChooseUserActivity.class), 100);
	}

	@Override
	public void initData() {
		myTaskRequest = new MyTaskRequest(this);
		// Without this listener OnMessageResponse never sees the save reply and the form stays
		// open.
		myTaskRequest.addResponseListener(this);
	}

	@Override
	public void initWidget() {
		setWindowTitle("新建任务");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {
		// The owner is the only field checked; appending an empty string turns the CharSequence
		// into a String.
		if (StringUtils.isNullOrEmpty(etUser.getText() + "")) {
			org.kymjs.kjframe.ui.ViewInject.toast("负责人不能为空");
			return;
		}
		myTask.setDeadline(DateUtils.toDate(etDeadline.getText() + "", DateUtils.LONG_DATE));
		myTask.setDescribe(etDescribe.getText() + "");
		myTask.setQuestName(etQuestName.getText() + "");
		myTaskRequest.getMyTaskSave(myTask);
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		// The listener gets every reply of myTaskRequest, so the URL suffix picks out the save.
		if (url.endsWith("app/express/open/v1/taskagent/save.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("新建任务成功");
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves both the field and myTask's user unchanged.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			User picked = (User) data.getSerializableExtra("USER");
			etUser.setText(picked.getRealName());
			User user = new User();
			user.setId(picked.getId());
			user.setRealName(picked.getRealName());
			myTask.setUser(user);
		}
	}
}
