/*
 * Fetches all financial statements and submits one for examination, both as asynchronous POSTs
 * through BaseRequest.
 */
package com.quavivex.app.statements.request;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.Entity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.work.projecttime.FinancialStatements;

import java.util.ArrayList;

/**
 * 财务报表请求
 */
public class FinancialStatementsRequest extends BaseRequest {

	public FinancialStatementsRequest(Context context) {
		super(context);
	}

	/** 全部财务报表（不带参数） */
	public void getFinancialStatementsListN() {
		// Unlike the other calls, this builds request params from the full server URL without a
		// JSON body, and also passes the bare endpoint constant to post.
		post(new BaseRequestParams(BaseRequestParams.bulidFullServerUrl(ApiConst.FINANCIAL_STATEMENTS_LISTN)),
				ApiConst.FINANCIAL_STATEMENTS_LISTN, new Reply<JsonResponse<ArrayList<FinancialStatements>>>() {
				});
	}

	/** 审核一张财务报表 */
	public void examine(FinancialStatements statement) {
		// The reply is typed as a plain Entity, not as FinancialStatements.
		post(ApiConst.FINANCE_EXAMINE_SAVE, statement.toJson(), new Reply<JsonResponse<Entity>>() {
		});
	}
}
