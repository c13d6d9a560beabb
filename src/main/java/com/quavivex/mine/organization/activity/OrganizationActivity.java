/*
 * Lists departments on the shared list screen by asking MyInfoRequest for the organization list
 * path; each row shows the entity's name.
 */
package com.quavivex.mine.organization.activity;

import com.quavivex.base.ApiConst;
import com.quavivex.mine.info.activity.MyFileActivity;
import com.quavivex.mine.info.request.MyInfoRequest;

/**
 * 部门管理：列出部门的名称
 */
public class OrganizationActivity extends MyFileActivity {

	@Override
	protected void load() {
		listen(new MyInfoRequest(this)).getList(ApiConst.ORGANIZATION_LIST);
	}

	@Override
	protected String title() {
		return "部门管理";
	}
}
