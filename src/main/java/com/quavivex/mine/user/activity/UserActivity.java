/*
 * Lists users on the shared list screen. It loads the first page of users and shows each one as
 * the real name, two spaces, then the organization and position names joined by a hyphen.
 */
package com.quavivex.mine.user.activity;

import com.quavivex.base.model.Entity;
import com.quavivex.base.model.Page;
import com.quavivex.mine.info.activity.MyFileActivity;
import com.quavivex.mine.user.model.User;
import com.quavivex.mine.user.request.UserRequest;

/**
 * 人员管理：列出人员的姓名与部门-职务
 */
public class UserActivity extends MyFileActivity {

	@Override
	protected void load() {
		listen(new UserRequest(this)).getUserList(new Page());
	}

	@Override
	protected String text(Entity entity) {
		// The cast holds because load asks only for users.
		User user = (User) entity;
		return user.getRealName() + "  " + user.getOrganization().getName() + "-"
				+ user.getPosition().getName();
	}

	@Override
	protected String title() {
		return "人员管理";
	}
}
