/*
 * Fetches one page of stock-in lines for a given log, posting the parameter as JSON.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockInLogItem;
import com.quavivex.app.material.model.MaterialStockInLogParameter;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;

import java.util.ArrayList;

/**
 * 入库单明细
 */
public class MaterialStockInLogDetailRequest extends BaseRequest {

	public MaterialStockInLogDetailRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialStockInLogDetailList(MaterialStockInLogParameter p) {
		// The reply is declared as a list of stock-in items, the lines of the log named in p.
		post(ApiConst.MATERIAL_STOCKINLOGDETAIL_LIST, p.toJson(), new Reply<JsonResponse<ArrayList<MaterialStockInLogItem>>>() {});
	}
}
