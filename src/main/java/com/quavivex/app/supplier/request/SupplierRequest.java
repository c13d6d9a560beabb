/*
 * Supplier endpoints as POSTs through BaseRequest: a paged list that takes a Page, plus detail,
 * save, update and remove, each taking one Supplier serialized with toJson. Calls return at once,
 * and each Reply's type argument states what the reply holds.
 */
package com.quavivex.app.supplier.request;

import android.content.Context;

import com.quavivex.app.supplier.model.Supplier;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 供应商请求
 */
public class SupplierRequest extends BaseRequest {

	public SupplierRequest(Context ctx) {
		super(ctx);
	}

	public void getSupplierList(Page page) {
		post(ApiConst.LIST_SUPPLIER, page.toJson(), new Reply<JsonResponse<ArrayList<Supplier>>>() {
		});
	}

	public void getSupplierDetail(Supplier supplier) {
		post(ApiConst.DETAIL_SUPPLIER, supplier.toJson(), new Reply<JsonResponse<Supplier>>() {
		});
	}

	public void getSupplierSave(Supplier supplier) {
		post(ApiConst.SAVE_SUPPLIER, supplier.toJson(), new Reply<JsonResponse<Supplier>>() {
		});
	}

	public void getSupplierUpdate(Supplier supplier) {
		post(ApiConst.UPDATE_SUPPLIER, supplier.toJson(), new Reply<JsonResponse<Supplier>>() {
		});
	}

	/**
	 * Posts the whole supplier, not just its id, to the remove endpoint.
	 */
	public void getSupplierRemove(Supplier supplier) {
		post(ApiConst.REMOVE_SUPPLIER, supplier.toJson(), new Reply<JsonResponse<Supplier>>() {
		});
	}
}
