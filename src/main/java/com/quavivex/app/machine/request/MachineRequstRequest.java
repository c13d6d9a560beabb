/*
 * Wraps the machine application endpoints in the same pattern as MachineRequest: a paged list,
 * plus save, detail, update and remove for one MachineRequst. Each method posts the toJson form of
 * its argument to one ApiConst URL, and replies reach the registered response listeners.
 */
package com.quavivex.app.machine.request;

import android.content.Context;

import com.quavivex.app.machine.model.MachineRequst;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 机械申请请求
 */
public class MachineRequstRequest extends BaseRequest {

	public MachineRequstRequest(Context ctx) {
		super(ctx);
	}

	public void getMachineRequstList(Page page) {
		// As in MachineRequest, the anonymous subclass records the reply type; only the list call
		// expects an ArrayList.
		post(ApiConst.LIST_MACHINE_REQUST, page.toJson(), new Reply<JsonResponse<ArrayList<MachineRequst>>>() {
		});
	}

	public void getMachineRequstSave(MachineRequst requst) {
		post(ApiConst.LIST_MACHINE_REQUST_SAVE, requst.toJson(), new Reply<JsonResponse<MachineRequst>>() {
		});
	}

	public void getMachineRequstDetail(MachineRequst requst) {
		post(ApiConst.LIST_MACHINE_REQUST_DETAIL, requst.toJson(), new Reply<JsonResponse<MachineRequst>>() {
		});
	}

	public void getMachineRequstUpdate(MachineRequst requst) {
		post(ApiConst.LIST_MACHINE_REQUST_UPDATE, requst.toJson(), new Reply<JsonResponse<MachineRequst>>() {
		});
	}

	public void getMachineRequstRemove(MachineRequst requst) {
		post(ApiConst.LIST_MACHINE_REQUST_REMOVE, requst.toJson(), new Reply<JsonResponse<MachineRequst>>() {
		});
	}
}
