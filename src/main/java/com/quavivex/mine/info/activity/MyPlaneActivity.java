package com.quavivex.mine.info.activity;

import com.quavivex.base.ApiConst;

/**
 * 我的计划：列出计划的名称
 */
public class MyPlaneActivity extends MyFileActivity {

	@Override
	protected String path() {
		return ApiConst.LIST_PLAN;
	}

	@Override
	protected String title() {
		return "我的计划";
	}
}
