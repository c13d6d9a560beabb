/*
 * Edits an existing project identified by the projectId intent extra. initData requests its
 * details, the detail reply fills the text fields, and onSave sends the edited values with any
 * leader and member picks as an update. The leader and member pickers store into user and userHsa
 * through onActivityResult, using request codes 100 and 2. A successful update reply triggers
 * another detail request for the same id, which refreshes the fields from the server's copy. Every
 * request carries the id read from the intent, which defaults to 0 when absent.
 */
package com.quavivex.project.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.main.activity.ChooseUserMulitActivity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;
import com.quavivex.project.model.ProjectUserListParameter;
import com.quavivex.project.request.ProjectRequest;

import java.util.ArrayList;
import java.util.HashSet;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 功能描述：项目修改页面<br>
 */
@ContentView(R.layout.activity_project_project_update)
public class ProjectUpdateActivity extends QuaviVexActivity {
	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.etConstructionUnit)
	private EditText etConstructionUnit;
	@ViewInject(R.id.etSupervisorCompany)
	private EditText etSupervisorCompany;
	@ViewInject(R.id.etDesignCompany)
	private EditText etDesignCompany;
	@ViewInject(R.id.etRemark)
	private EditText etRemark;
	@ViewInject(R.id.etUser)
	private EditText etUser;
	@ViewInject(R.id.etAnInitiator)
	private EditText etAnInitiator;
	private ProjectRequest projectRequest;
	/**
	 * Null until a picker returns RESULT_OK; the detail reply never sets them, so saving without a
	 * new pick sends a null leader and null members.
	 */
	private User user;
	private HashSet<User> userHsa;

	@Override
	public void initWidget() {
		setWindowTitle("项目概况");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void initData() {
		projectRequest = new ProjectRequest(this);
		projectRequest.addResponseListener(this);
		long value;
		Intent it = getIntent();
		// Defaults to 0 when the extra is missing; this id drives the detail request.
		value = it.getExtras().getLong("projectId", 0L);
		Project item = new Project();
		item.setId(value);
		projectRequest.getProjectDetail(item);
	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// The detail and update replies share this callback and are told apart by URL suffix; with
		// else-if, each reply is handled by one branch.
		if (url.endsWith("app/express/open/v1/projectagent/detail.do")) {
			// 获取项目详细信息
			JsonResponse<Project> reponse = (JsonResponse<Project>) result;
			// The detail content is skipped when absent. The text fields are overwritten
			// from it, but the chosen leader and members are not loaded back.
			Project item = reponse.getContent();
			if (item == null) {
				return;
			}
			etName.setText(item.getName());
			etRemark.setText(item.getRemark());
			// The initiator text comes from the project, so it shows before any pick is made in
			// this screen.
			etAnInitiator.setText(item.getAnInitiator());
			etConstructionUnit.setText(item.getConstructionUnit());
			etSupervisorCompany.setText(item.getSupervisorCompany());
			etDesignCompany.setText(item.getDesignCompany());

		} else if (url.endsWith("app/express/open/v1/projectagent/update.do")) {
			// 获取项目保存信息
			JsonResponse<Project> reponse = (JsonResponse<Project>) result;
			// On success the same id is fetched again, which reaches the detail branch above and
			// overwrites the fields with the saved values; null content shows nothing and keeps
			// the form as typed.
			if (reponse.getContent() != null) {
				org.kymjs.kjframe.ui.ViewInject.toast("编辑保存成功");
				long value;
				Intent it = getIntent();
				value = it.getExtras().getLong("projectId", 0L);
				Project item = new Project();
				item.setId(value);
				projectRequest.getProjectDetail(item);
			}
		}
	}
	
	@Override
	protected void onResume() {
		// initData loads the detail once; reloading here would overwrite what was typed or picked.
		super.onResume();
	}

	@Override
	public void onSave(Object result) {
		super.onSave(result);
		// The same four required fields, in the same order, as the new-project form; the first
		// blank one shows a toast and stops the save.
		if (StringUtils.isNullOrEmpty(etName.getText().toString().trim())) {
			org.kymjs.kjframe.ui.ViewInject.toast("全名不能为空");
			return;
		}
		if (StringUtils.isNullOrEmpty(etConstructionUnit.getText().toString()
				.trim())) {
			org.kymjs.kjframe.ui.ViewInject.toast("建设单位不能为空");
			return;
		}
		if (StringUtils.isNullOrEmpty(etSupervisorCompany.getText().toString()
				.trim())) {
			org.kymjs.kjframe.ui.ViewInject.toast("监理单位不能为空");
			return;
		}
		if (StringUtils.isNullOrEmpty(etDesignCompany.getText().toString()
				.trim())) {
			org.kymjs.kjframe.ui.ViewInject.toast("设计单位不能为空");
			return;
		}
		// 获取对象属性
		long value;
		Intent it = getIntent();
		// The id is read again from the intent rather than from the detail reply, so it is sent
		// even if no detail reply has arrived.
		value = it.getExtras().getLong("projectId", 0L);
		Project item = new Project();
		item.setId(value);
		item.setName(etName.getText() + "");
		item.setConstructionUnit(etConstructionUnit.getText() + "");
		item.setSupervisorCompany(etSupervisorCompany.getText() + "");
		item.setDesignCompany(etDesignCompany.getText() + "");
		item.setRemark(etRemark.getText() + "");
		// 获取项目负责人和项目成员
		ProjectUserListParameter projectUserListParameter = new ProjectUserListParameter();
		projectUserListParameter.setProject(item);
		// The leader and members are passed through as held, which means null when nothing was
		// picked in this screen.
		if (getUser_2() == null) {
			projectUserListParameter.setUser(null);
		} else {
			projectUserListParameter.setUser(getUser_2());
		}
		if (getUserHsa() == null) {
			projectUserListParameter.setUserList(null);
		} else {
			projectUserListParameter.setUserList(getUserHsa());
		}
		projectRequest.getProjectUpdate(projectUserListParameter);
	}

	@Event(R.id.etUser)
	private void getChooseUser(View v) {
		Intent intent = new Intent(getApplicationContext(),
				ChooseUserMulitActivity.class);
		// Request code 2 sends the member list to the second branch of onActivityResult.
		startActivityForResult(intent, 2);
	}

	@Event(R.id.etAnInitiator)
	private void getChooseAnInitiator(View v) {
		Intent intent = new Intent(getApplicationContext(),
				ChooseUserActivity.class);
		// Request code 100 sends the single pick to the leader branch.
		startActivityForResult(intent, 100);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves both the stored choice and the field text unchanged.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// 发起人
			User User = data.getParcelableExtra("USER");
			this.setUser(User);
			etAnInitiator.setText(User.getRealName());
		}
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// 成员
			ArrayList<User> UserList = (ArrayList<User>) data
					.getSerializableExtra("USERLIST");
			if (UserList != null && UserList.size() > 0) {
				// A new non-empty member list replaces the previous set, and its size is shown, so
				// two users give "2人".
				userHsa = new HashSet<User>();
				for (User data1 : UserList) {
					userHsa.add(data1);
				}
				this.setUserHsa(userHsa);
				etUser.setText(userHsa.size() + "人");
			}
		}
	}

	/**
	 * Read by onSave to get the leader.
	 */
	public User getUser_2() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public HashSet<User> getUserHsa() {
		return userHsa;
	}

	public void setUserHsa(HashSet<User> userHsa) {
		this.userHsa = userHsa;
	}

}
