/*
 * Thin client for the expense-claim endpoints: each method posts the given object's JSON to one
 * ApiConst address, and the empty anonymous Reply subclass keeps the generic JsonResponse type at
 * runtime so the answer can be parsed into it. Nothing is returned; replies reach the listeners
 * added with addResponseListener.
 */
package com.quavivex.work.apply.request;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.work.apply.model.ExpenseAccount;

import java.util.ArrayList;

/**
 * 通用申请请求
 */
public class ExpenseAccountRequest extends BaseRequest {

	public ExpenseAccountRequest(Context context) {
		super(context);
	}

	/**
	 * The list call sends paging and type parameters and expects an ArrayList of claims back.
	 */
	public void getExpenseAccountList(PageTypeParameter p) {
		post(ApiConst.APPLY_EXPENSRACCOUNT_LIST, p.toJson(), new Reply<JsonResponse<ArrayList<ExpenseAccount>>>() {
		});
	}

	public void getExpenseAccountAdd(ExpenseAccount e) {
		post(ApiConst.APPLY_EXPENSRACCOUNT_ADD, e.toJson(), new Reply<JsonResponse<ExpenseAccount>>() {
		});
	}

	public void getExpenseAccountDetail(ExpenseAccount e) {
		post(ApiConst.APPLY_EXPENSRACCOUNT_DETAIL, e.toJson(), new Reply<JsonResponse<ExpenseAccount>>() {
		});
	}

	public void getExpenseAccountUpdate(ExpenseAccount e) {
		post(ApiConst.APPLY_EXPENSRACCOUNT_UPDATE, e.toJson(), new Reply<JsonResponse<ExpenseAccount>>() {
		});
	}

	public void getExpenseAccountRemove(ExpenseAccount e) {
		post(ApiConst.APPLY_EXPENSRACCOUNT_REMOVE, e.toJson(), new Reply<JsonResponse<ExpenseAccount>>() {
		});
	}
}
