package com.quavivex.app.plan.request;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.app.plan.model.Plan;
import com.quavivex.project.model.Project;

import java.util.ArrayList;

/**
 * 计划请求
 */
public class PlanRequest extends BaseRequest {

	public PlanRequest(Context ctx) {
		super(ctx);
	}

	public void getPlanPercentList(Project project) {
		post(ApiConst.LIST_PLAN_PERCENT, project.toJson(),
				new Reply<JsonResponse<ArrayList<Plan>>>() {
				});
	}
}
