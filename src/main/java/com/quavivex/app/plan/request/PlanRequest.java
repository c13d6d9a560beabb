/*
 * Sends the plan calls: five status lists, detail, save, update, remove, percent update and a
 * per-project percent list. Each posts JSON to an ApiConst path with an anonymous Reply that names
 * the reply type. The four status detail methods only forward to getPlanDetail, so every detail
 * reply comes back under LIST_PLAN_DETAIL.
 */
package com.quavivex.app.plan.request;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.app.plan.model.Plan;
import com.quavivex.project.model.Project;

import java.util.ArrayList;

/**
 * 计划请求：各详情都报在 detail.do 下，画面只认这一个路径
 */
public class PlanRequest extends BaseRequest {

	public PlanRequest(Context ctx) {
		super(ctx);
	}

	/**
	 * The five list methods take the same PageTypeParameter and differ only in path, so listeners
	 * tell the lists apart by URL.
	 */
	public void getPlanList(PageTypeParameter ptp) {
		post(ApiConst.LIST_PLAN, ptp.toJson(), new Reply<JsonResponse<ArrayList<Plan>>>() {});
	}

	public void getMakePlanList(PageTypeParameter ptp) {
		post(ApiConst.LIST_MAKE_PLAN, ptp.toJson(), new Reply<JsonResponse<ArrayList<Plan>>>() {});
	}

	public void getUnPlannedList(PageTypeParameter ptp) {
		post(ApiConst.LIST_UN_PLANNED, ptp.toJson(), new Reply<JsonResponse<ArrayList<Plan>>>() {});
	}

	public void getOverduePlanList(PageTypeParameter ptp) {
		post(ApiConst.LIST_OVERDUE_PLAN, ptp.toJson(), new Reply<JsonResponse<ArrayList<Plan>>>() {});
	}

	public void getCompletedPlanList(PageTypeParameter ptp) {
		post(ApiConst.LIST_COMPLETED_PLAN, ptp.toJson(), new Reply<JsonResponse<ArrayList<Plan>>>() {});
	}

	public void getPlanDetail(Plan plan) {
		// The one detail path; any listener for a status detail has to match this path.
		post(ApiConst.LIST_PLAN_DETAIL, plan.toJson(), new Reply<JsonResponse<Plan>>() {});
	}

	public void getMakePlanDetail(Plan plan) {
		// Forwards unchanged, so the request and its reply URL match getPlanDetail exactly; the
		// same holds for the three methods below.
		getPlanDetail(plan);
	}

	public void getUnPlannedDetail(Plan plan) {
		getPlanDetail(plan);
	}

	public void getOverduePlanDetail(Plan plan) {
		getPlanDetail(plan);
	}

	public void getCompletedPlanDetail(Plan plan) {
		getPlanDetail(plan);
	}

	public void getPlanSave(Plan plan) {
		post(ApiConst.LIST_PLAN_SAVE, plan.toJson(), new Reply<JsonResponse<Plan>>() {});
	}

	public void getPlanUpdate(Plan plan) {
		post(ApiConst.LIST_PLAN_UPDATE, plan.toJson(), new Reply<JsonResponse<Plan>>() {});
	}

	public void getPlanRemove(Plan plan) {
		post(ApiConst.LIST_PLAN_REMOVE, plan.toJson(), new Reply<JsonResponse<Plan>>() {});
	}

	public void getPlanUpdatePercent(Plan plan) {
		// Posts the whole plan, percent included, and expects one plan back.
		post(ApiConst.PLAN_UPDATE_PERCENT, plan.toJson(), new Reply<JsonResponse<Plan>>() {});
	}

	public void getPlanPercentList(Project project) {
		// Sends the project rather than a page and expects a list of plans back.
		post(ApiConst.LIST_PLAN_PERCENT, project.toJson(),
				new Reply<JsonResponse<ArrayList<Plan>>>() {
				});
	}
}
