/*
 * Fetches tender details: a paged list for one tender, or one detail, each posted as JSON with its
 * reply type named by the anonymous Reply.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialTenderDetail;
import com.quavivex.app.material.model.MaterialTenderParameter;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;

import java.util.ArrayList;

/**
 * 招标单明细：列表与详情
 */
public class MaterialTenderDetailRequest extends BaseRequest {

	public MaterialTenderDetailRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialTenderDetailList(MaterialTenderParameter p) {
		// The parameter pairs the tender with a page, so one call returns one page of that
		// tender's details.
		post(ApiConst.MATERIAL_TENDERDETAIL, p.toJson(), new Reply<JsonResponse<ArrayList<MaterialTenderDetail>>>() {});
	}

	public void getMaterialTenderDetailInfo(MaterialTenderDetail detail) {
		// Sends the whole detail and expects a single detail back.
		post(ApiConst.MATERIAL_TENDERDETAIL_INFO, detail.toJson(), new Reply<JsonResponse<MaterialTenderDetail>>() {});
	}
}
