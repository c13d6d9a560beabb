/*
 * Project rows built on the two-line adapter. The base class gets the row layout and the id of the
 * operation icon for its callback. text supplies the construction unit.
 */
package com.quavivex.project.adapter;

import android.content.Context;

import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;

import java.util.ArrayList;

/**
 * 项目列表行：名称、建设单位，操作按钮回调
 */
public class ProjectAdapter extends TwoLineAdapter {

	public ProjectAdapter(Context c, ArrayList<Project> dataList, Callback callback) {
		super(c, dataList, callback, R.layout.item_project_project_list, R.id.ivOperation);
	}

	@Override
	protected String text(Object item) {
		return ((Project) item).getConstructionUnit();
	}
}
