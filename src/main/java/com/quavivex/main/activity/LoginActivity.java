/*
 * Logs a user in, then fetches the menu tree before opening the main screen. A tap on the login
 * button sends the name and password through the user request. Replies from both requests arrive
 * in OnMessageResponse, which tells them apart by how the reply URL ends. A sign-in reply starts
 * the menu fetch, and the menu reply is saved locally before MainActivity opens and this screen
 * finishes, so the saved tree is in place when MainActivity starts.
 */
package com.quavivex.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavivex.base.ApiConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.mine.menu.model.Menu;
import com.quavivex.mine.menu.request.MenuRequest;
import com.quavivex.mine.user.request.UserRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 工地用户登录：登录成功后取菜单树存到本地，再进入主界面
 */
@ContentView(R.layout.activity_main_login)
public class LoginActivity extends QuaviVexActivity {

	@ViewInject(R.id.et_UserName)
	private EditText etUserName;
	@ViewInject(R.id.et_Password)
	private EditText etPassword;

	private UserRequest userRequest;
	private MenuRequest menuRequest;

	@Override
	public void initData() {
		// Both requests report back to this activity, so replies from either one come through
		// OnMessageResponse.
		userRequest = new UserRequest(this);
		userRequest.addResponseListener(this);
		menuRequest = new MenuRequest(this);
		menuRequest.addResponseListener(this);
	}

	@Event(R.id.btn_login)
	private void login(View v) {
		userRequest.login(etUserName.getText().toString(), etPassword.getText().toString());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		// The base handler runs first for every reply; only the two URL endings below add steps
		// here.
		super.OnMessageResponse(url, result);
		if (url.endsWith(ApiConst.USER_SIGNIN)) {
			menuRequest.getMenuTree();
		} else if (url.endsWith(ApiConst.AUTH_MENU)) {
			menuRequest.setMenuTreeToLocal(((JsonResponse<Menu>) result).getContent());
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}
}
