/*
 * Choose dialog that loads its own choices. The constructor asks for all projects, with an empty
 * Project as the filter, and the reply fills the list through setData.
 */
package com.quavivex.project.widget;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.project.model.Project;
import com.quavivex.project.request.ProjectRequest;

import java.util.ArrayList;

/**
 * 项目选择对话框：自己向服务器取全部项目
 */
public class ZtProjectChooseDialog extends ZtChooseDialog<Project> implements BusinessCallBack {

	public ZtProjectChooseDialog(Context context) {
		super(context);
		ProjectRequest projectRequest = new ProjectRequest(getContext());
		projectRequest.addResponseListener(this);
		projectRequest.getProjectAll(new Project());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		// Only the all-projects reply is handled; reflush runs even when the content is null, so
		// the list is redrawn with whatever data it already had.
		if (url.endsWith(ApiConst.PROJECT_ALL)) {
			ArrayList<Project> list = ((JsonResponse<ArrayList<Project>>) result).getContent();
			if (list != null) {
				setData(list);
			}
			super.reflush();
		}
	}
}
