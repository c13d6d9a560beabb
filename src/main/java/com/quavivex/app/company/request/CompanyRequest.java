/*
 * Wraps each company endpoint in a single post: the argument is sent as JSON, and the Reply type
 * parameter states what the reply is parsed into. That is a list for the list call and one Company
 * for the others. Nothing is returned; results reach the listeners added to the request.
 */
package com.quavivex.app.company.request;

import android.content.Context;

import com.quavivex.app.company.model.Company;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 公司请求
 */
public class CompanyRequest extends BaseRequest {

	public CompanyRequest(Context ctx) {
		super(ctx);
	}

	public void getCompanyList(Page page) {
		// The empty braces make an anonymous subclass, so the full generic type stays available at
		// runtime.
		post(ApiConst.LIST_COMPANY, page.toJson(), new Reply<JsonResponse<ArrayList<Company>>>() {
		});
	}

	/** 单条详情：id 为列表所点的公司 */
	public void getDefaultCompany(long id) {
		// Only the id is set, so every other field of the sent company stays null.
		Company company = new Company();
		company.setId(id);
		post(ApiConst.LIST_COMPANY_DETAIL_ONE, company.toJson(), new Reply<JsonResponse<Company>>() {
		});
	}

	public void getCompanySave(Company company) {
		post(ApiConst.LIST_COMPANY_SAVE, company.toJson(), new Reply<JsonResponse<Company>>() {
		});
	}

	public void getCompanyUpdate(Company company) {
		post(ApiConst.LIST_COMPANY_UPDATE, company.toJson(), new Reply<JsonResponse<Company>>() {
		});
	}

	public void getCompanyRemove(Company company) {
		post(ApiConst.LIST_COMPANY_REMOVE, company.toJson(), new Reply<JsonResponse<Company>>() {
		});
	}
}
