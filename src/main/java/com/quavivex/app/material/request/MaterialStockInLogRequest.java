/*
 * Stock-in log calls: a paged list of logs, one log's info, and saving a log. Each posts JSON and
 * declares its reply type with an anonymous Reply.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 入库单：列表、信息、保存
 */
public class MaterialStockInLogRequest extends BaseRequest {

	public MaterialStockInLogRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialStockInLogList(Page page) {
		post(ApiConst.MATERIAL_STOCKINLOG_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<MaterialStockInLog>>>() {});
	}

	public void getMaterialStockInLogInfo(MaterialStockInLog log) {
		// Info and save send the whole log, items included when set, and each expects one log
		// back.
		post(ApiConst.MATERIAL_STOCKINLOG_INFO, log.toJson(), new Reply<JsonResponse<MaterialStockInLog>>() {});
	}

	public void getMaterialStockInLogSave(MaterialStockInLog log) {
		post(ApiConst.MATERIAL_STOCKINLOG_SAVE, log.toJson(), new Reply<JsonResponse<MaterialStockInLog>>() {});
	}
}
