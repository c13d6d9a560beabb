/*
 * Fetches one page of preparation plans by posting the page as JSON, with a list of plans as the
 * declared reply.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialPreparationPlan;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 物资进场准备计划列表
 */
public class MaterialPreparationPlanRequest extends BaseRequest {

	public MaterialPreparationPlanRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialPreparationPlanList(Page page) {
		post(ApiConst.MATERIAL_PREPARATIONPLAN_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<MaterialPreparationPlan>>>() {});
	}
}
