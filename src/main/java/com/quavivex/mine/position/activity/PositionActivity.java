/*
 * Lists positions on the shared list screen by asking MyInfoRequest for the position list path;
 * each row shows the entity's name.
 */
package com.quavivex.mine.position.activity;

import com.quavivex.base.ApiConst;
import com.quavivex.mine.info.activity.MyFileActivity;
import com.quavivex.mine.info.request.MyInfoRequest;

/**
 * 职务权限：列出职务的名称
 */
public class PositionActivity extends MyFileActivity {

	@Override
	protected void load() {
		listen(new MyInfoRequest(this)).getList(ApiConst.POSITION_LIST);
	}

	@Override
	protected String title() {
		return "职务权限";
	}
}
