/*
 * Maps each contract action to one post on its endpoint, sending the contract or paging parameter
 * as JSON. The Reply type declares what comes back: a list for the list call and one Contract for
 * the others. The edit screen sends detail with only the id set.
 */
package com.quavivex.app.contract.request;

import android.content.Context;

import com.quavivex.app.contract.model.Contract;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.PageTypeParameter;

import java.util.ArrayList;

/**
 * 合同请求
 */
public class ContractRequest extends BaseRequest {

	public ContractRequest(Context ctx) {
		super(ctx);
	}

	public void getContractList(PageTypeParameter p) {
		// Anonymous Reply subclass, so the list's element type is known when parsing.
		post(ApiConst.CONTRACT_LIST, p.toJson(), new Reply<JsonResponse<ArrayList<Contract>>>() {
		});
	}

	public void getContractSave(Contract contract) {
		post(ApiConst.CONTRACT_SAVE, contract.toJson(), new Reply<JsonResponse<Contract>>() {
		});
	}

	public void getContractDetail(Contract contract) {
		post(ApiConst.CONTRACT_DETAIL, contract.toJson(), new Reply<JsonResponse<Contract>>() {
		});
	}

	public void getContractUpdate(Contract contract) {
		post(ApiConst.CONTRACT_UPDATE, contract.toJson(), new Reply<JsonResponse<Contract>>() {
		});
	}

	/**
	 * Sends the whole contract as JSON, whatever fields it holds.
	 */
	public void getContractRemove(Contract contract) {
		post(ApiConst.CONTRACT_REMOVE, contract.toJson(), new Reply<JsonResponse<Contract>>() {
		});
	}
}
