/*
 * Fetches one page of tenders by posting the page as JSON, with a list of tenders as the declared
 * reply.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialTender;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 招标单列表
 */
public class MaterialTenderRequest extends BaseRequest {

	public MaterialTenderRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialTenderList(Page page) {
		post(ApiConst.MATERIAL_TENDER_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<MaterialTender>>>() {});
	}
}
