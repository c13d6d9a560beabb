/*
 * Fetches preparation plan details: a paged list for one plan, or one detail. Both post JSON to
 * ApiConst paths and declare the reply type through the anonymous Reply subclass.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialPreparationPlanDetail;
import com.quavivex.app.material.model.MaterialPreparationPlanParameter;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;

import java.util.ArrayList;

/**
 * 物资进场准备计划明细：列表与详情
 */
public class MaterialPreparationPlanDetailRequest extends BaseRequest {

	public MaterialPreparationPlanDetailRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialPreparationPlanDetailList(MaterialPreparationPlanParameter p) {
		// The parameter carries both the plan and the page, so one call returns one page of that
		// plan's details.
		post(ApiConst.MATERIAL_PREPARATIONPLANDETAIL, p.toJson(), new Reply<JsonResponse<ArrayList<MaterialPreparationPlanDetail>>>() {});
	}

	public void getMaterialPreparationPlanDetailInfo(MaterialPreparationPlanDetail detail) {
		// Sends the whole detail as JSON and expects a single detail back.
		post(ApiConst.MATERIAL_PREPARATIONPLANDETAIL_INFO, detail.toJson(), new Reply<JsonResponse<MaterialPreparationPlanDetail>>() {});
	}
}
