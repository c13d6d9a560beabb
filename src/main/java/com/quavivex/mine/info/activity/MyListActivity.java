package com.quavivex.mine.info.activity;

import com.quavivex.base.ApiConst;

/**
 * 我的任务：列出任务的名称
 */
public class MyListActivity extends MyFileActivity {

	@Override
	protected String path() {
		return ApiConst.LIST_TASK;
	}

	@Override
	protected String title() {
		return "我的任务";
	}
}
