/*
 * Shows the logged-in user's details. initWidget builds a User that carries only the stored user
 * id and asks the server for that user's detail. The reply fills the name and phone text views,
 * plus one view that joins organization and position.
 */
package com.quavivex.mine.info.activity;

import android.widget.TextView;

import com.quavivex.base.UserInfo;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.mine.user.model.User;
import com.quavivex.mine.user.request.UserRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的资料：登录用户的姓名、电话、部门与职务
 */
@ContentView(R.layout.activity_mine_info_detail)
public class MyInfoDetailActivity extends QuaviVexActivity {

	@ViewInject(R.id.tvRealName)
	private TextView tvRealName;
	@ViewInject(R.id.tvPhone)
	private TextView tvPhone;
	@ViewInject(R.id.tvOrg)
	private TextView tvOrg;

	@Override
	public void initWidget() {
		setWindowTitle("我的资料");
		super.initWidget();
		UserRequest userRequest = new UserRequest(this);
		userRequest.addResponseListener(this);
		User user = new User();
		// Only the id is set, and the server returns the rest; the String id goes through
		// User.setId(String), which parses it to a Long.
		user.setId(UserInfo.getInstance().getUserId());
		userRequest.getUserDetail(user);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		User user = ((JsonResponse<User>) result).getContent();
		// A reply without content leaves the views as they are.
		if (user == null) {
			return;
		}
		tvRealName.setText(user.getRealName());
		tvPhone.setText(user.getPhone());
		// Shown as the organization name, a hyphen, then the position name, for example
		// Sales-Manager.
		tvOrg.setText(user.getOrganization().getName() + "-" + user.getPosition().getName());
	}
}
