/*
 * Rows for WorkSetting records: only the text line is overridden, and it returns the place. The
 * list is typed ArrayList<?>, but every item is cast to WorkSetting.
 */
package com.quavivex.app.worksetting.adapter;

import android.content.Context;

import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.base.adapter.TwoLineAdapter;

import java.util.ArrayList;

/**
 * 考勤设置列表行：名称、考勤地点
 */
public class WorkSettingAdapter extends TwoLineAdapter {

	public WorkSettingAdapter(Context c, ArrayList<?> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		return ((WorkSetting) item).getPlace();
	}
}
