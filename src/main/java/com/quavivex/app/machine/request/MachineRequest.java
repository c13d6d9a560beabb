/*
 * Wraps the machine endpoints: list by page, and save, detail, update and remove for one machine.
 * Each method serializes its argument with toJson and posts it to its ApiConst URL, returning
 * nothing; replies go to the listeners added with addResponseListener.
 */
package com.quavivex.app.machine.request;

import android.content.Context;

import com.quavivex.app.machine.model.Machine;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 机械请求
 */
public class MachineRequest extends BaseRequest {

	public MachineRequest(Context ctx) {
		super(ctx);
	}

	public void getMachineList(Page page) {
		// The empty braces make an anonymous Reply subclass, so the full generic reply type, here
		// a list of Machine, is kept in its class signature.
		post(ApiConst.LIST_MACHINE, page.toJson(), new Reply<JsonResponse<ArrayList<Machine>>>() {
		});
	}

	public void getMachineSave(Machine machine) {
		post(ApiConst.LIST_MACHINE_SAVE, machine.toJson(), new Reply<JsonResponse<Machine>>() {
		});
	}

	public void getMachineDetail(Machine machine) {
		post(ApiConst.LIST_MACHINE_DETAIL, machine.toJson(), new Reply<JsonResponse<Machine>>() {
		});
	}

	public void getMachineUpdate(Machine machine) {
		post(ApiConst.LIST_MACHINE_UPDATE, machine.toJson(), new Reply<JsonResponse<Machine>>() {
		});
	}

	public void getMachineRemove(Machine machine) {
		post(ApiConst.LIST_MACHINE_REMOVE, machine.toJson(), new Reply<JsonResponse<Machine>>() {
		});
	}
}
