/*
 * Fetches one page of stock-out lines for a given log, posting the parameter as JSON.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockOutLogItem;
import com.quavivex.app.material.model.MaterialStockOutLogParameter;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;

import java.util.ArrayList;

/**
 * 出库单明细
 */
public class MaterialStockOutLogDetailRequest extends BaseRequest {

	public MaterialStockOutLogDetailRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialStockOutLogDetailList(MaterialStockOutLogParameter p) {
		// The reply is declared as a list of stock-out items, the lines of the log named in p.
		post(ApiConst.MATERIAL_STOCKOUTLOGDETAIL_LIST, p.toJson(), new Reply<JsonResponse<ArrayList<MaterialStockOutLogItem>>>() {});
	}
}
