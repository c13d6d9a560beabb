/*
 * Posts financial-field calls through BaseRequest: an unpaged list of every field under the
 * statement held in a FinancialFiledParameter, plus save, detail and update of one FinancialFiled.
 * Each body is the argument's toJson output, and each Reply subclass names the expected response
 * type.
 */
package com.quavivex.app.statements.request;

import android.content.Context;

import com.quavivex.app.statements.model.FinancialFiledParameter;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.work.projecttime.FinancialFiled;

import java.util.ArrayList;

/**
 * 财务报表字段请求
 */
public class FinancialFiledRequest extends BaseRequest {

	public FinancialFiledRequest(Context context) {
		super(context);
	}

	/**
	 * Takes the parameter object rather than a Page, so the reply holds all fields at once.
	 */
	public void getFinancialFiledListAll(FinancialFiledParameter p) {
		post(ApiConst.FINANCIAL_FILED_LISTALL, p.toJson(), new Reply<JsonResponse<ArrayList<FinancialFiled>>>() {
		});
	}

	public void getFinancialFiledSave(FinancialFiled f) {
		post(ApiConst.FINANCIAL_FILED_SAVE, f.toJson(), new Reply<JsonResponse<FinancialFiled>>() {
		});
	}

	public void getFinancialFiledDetail(FinancialFiled f) {
		post(ApiConst.FINANCIAL_FILED_DETAIL, f.toJson(), new Reply<JsonResponse<FinancialFiled>>() {
		});
	}

	public void getFinancialFiledUpdate(FinancialFiled f) {
		post(ApiConst.FINANCIAL_FILED_UPDATE, f.toJson(), new Reply<JsonResponse<FinancialFiled>>() {
		});
	}
}
