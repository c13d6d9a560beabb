/*
 * Collects a new project's name, construction, supervision and design units and remark, plus a
 * leader and a member set picked in two chooser screens, and sends them as one save request.
 * initData creates the request object and registers this activity for its replies, so it has to
 * run before onSave can send anything. The pickers write into the user and userHsa fields through
 * onActivityResult. onSave reads those fields back when it builds the parameter. The save reply
 * arrives in OnMessageResponse, which shows a toast only when the reply carries content.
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
 * 功能描述：项目新建页面<br>
 */
@ContentView(R.layout.activity_project_project_add)
public class ProjectAddActivity extends QuaviVexActivity {
	/**
	 * Created in initData and wired to this activity's OnMessageResponse; onSave sends through it.
	 */
	private ProjectRequest projectRequest;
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
	/**
	 * Leader picked through request code 100; null until a pick returns RESULT_OK, and a later
	 * pick replaces it.
	 */
	private User user;
	/**
	 * Members from the multi-select picker (request code 2), kept as a set so a user listed twice
	 * collapses to one entry as far as User's equals and hashCode allow; null until a non-empty
	 * list comes back.
	 */
	private HashSet<User> userHsa;

	@Override
	public void initWidget() {
		setWindowTitle("新建项目");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void initData() {
		projectRequest = new ProjectRequest(this);
		projectRequest.addResponseListener(this);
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
		// Replies for every request this activity listens to arrive here, so the URL suffix picks
		// out the save reply; a reply with null content shows no message.
		if (url.endsWith("app/express/open/v1/projectagent/save.do")) {
			// 请求添加项目
			JsonResponse<Project> reponse = (JsonResponse<Project>) result;
			if (reponse.getContent() != null) {
				org.kymjs.kjframe.ui.ViewInject.toast("新建成功");
			}
		}
	}

	@Override
	public void onSave(Object result) {
		super.onSave(result);
		// The checks run in this order and stop at the first empty field, so only one toast shows;
		// trimming makes a field of only spaces count as empty, while the values sent below keep
		// their spaces.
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
		Project project = new Project();
		project.setName(etName.getText() + "");
		project.setConstructionUnit(etConstructionUnit.getText() + "");
		project.setSupervisorCompany(etSupervisorCompany.getText() + "");
		project.setDesignCompany(etDesignCompany.getText() + "");
		project.setRemark(etRemark.getText() + "");
		// 获取项目负责人和项目成员
		ProjectUserListParameter projectUserListParameter = new ProjectUserListParameter();
		projectUserListParameter.setProject(project);
		// With or without a pick, the current field is passed through, so an unset leader or
		// member set goes out as null.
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
		projectRequest.getProjectSave(projectUserListParameter);
	}

	@Event(R.id.etUser)
	private void getChooseUser(View v) {
		Intent intent = new Intent(getApplicationContext(),
				ChooseUserMulitActivity.class);
		// Request code 2 routes the multi-select result to the member branch of onActivityResult.
		startActivityForResult(intent, 2);
	}

	@Event(R.id.etAnInitiator)
	private void getChooseAnInitiator(View v) {
		Intent intent = new Intent(getApplicationContext(),
				ChooseUserActivity.class);
		// Request code 100 routes the single pick to the leader branch.
		startActivityForResult(intent, 100);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches require RESULT_OK, so a cancelled picker keeps the earlier choice and the
		// text already shown.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// 发起人
			User user = data.getParcelableExtra("USER");
			this.setUser(user);
			etAnInitiator.setText(user.getRealName());
		}
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// 成员
			ArrayList<User> userList = (ArrayList<User>) data
					.getSerializableExtra("USERLIST");
			if (userList != null && userList.size() > 0) {
				// A fresh set replaces earlier members instead of adding to them, and an empty or
				// missing list leaves the old set in place. The field shows the set's size, so
				// three distinct users give "3人".
				userHsa = new HashSet<User>();
				for (User user : userList) {
					userHsa.add(user);
				}
				this.setUserHsa(userHsa);
				etUser.setText(userHsa.size() + "人");
			}
		}
	}

	/**
	 * Read by onSave; returns the leader chosen in the picker.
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
