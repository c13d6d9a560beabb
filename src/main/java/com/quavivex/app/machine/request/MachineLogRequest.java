/*
 * Routes every machine-log call through two helpers. list posts a Page and expects a MachineLog
 * list back; one posts a single MachineLog and expects one back. Each public method only picks the
 * endpoint. The four record detail methods reuse the ledger detail call, so their replies arrive
 * under that same url.
 */
package com.quavivex.app.machine.request;

import android.content.Context;

import com.quavivex.app.machine.model.MachineLog;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 机械台帐请求：台帐和四类记录（租赁、保养、维修、调拨）都是 MachineLog
 */
public class MachineLogRequest extends BaseRequest {

	public MachineLogRequest(Context ctx) {
		super(ctx);
	}

	/**
	 * Shared by all five list calls; only the path changes, and the reply is always parsed as a
	 * MachineLog list.
	 */
	private void list(String path, Page page) {
		post(path, page.toJson(), new Reply<JsonResponse<ArrayList<MachineLog>>>() {
		});
	}

	/**
	 * Serves save, detail, update and remove; the log is sent whole as JSON.
	 */
	private void one(String path, MachineLog log) {
		post(path, log.toJson(), new Reply<JsonResponse<MachineLog>>() {
		});
	}

	public void getMachineLogList(Page page) {
		// The ledger list; the four record lists below differ only in endpoint.
		list(ApiConst.LIST_MACHINE_LOG, page);
	}

	public void getLeaseRecordList(Page page) {
		list(ApiConst.LIST_LEASE_RECORD, page);
	}

	public void getMaintenanceRecordList(Page page) {
		list(ApiConst.LIST_MAINTENANCE_RECORD, page);
	}

	public void getRepairsList(Page page) {
		list(ApiConst.LIST_REPAIRS, page);
	}

	public void getTransfersRecordsList(Page page) {
		list(ApiConst.LIST_TRANSFERS_RECORDS, page);
	}

	public void getMachineLogSave(MachineLog log) {
		one(ApiConst.LIST_MACHINE_LOG_SAVE, log);
	}

	public void getMachineLogDetail(MachineLog log) {
		one(ApiConst.LIST_MACHINE_LOG_DETAIL, log);
	}

	// 四类记录的详情都是台帐详情
	public void getLeaseRecordDetail(MachineLog log) {
		// A listener that matches replies by url cannot tell these four calls apart from
		// getMachineLogDetail, so the caller must track which one it asked for.
		getMachineLogDetail(log);
	}

	public void getMaintenanceRecordDetail(MachineLog log) {
		getMachineLogDetail(log);
	}

	public void getRepairsDetail(MachineLog log) {
		getMachineLogDetail(log);
	}

	public void getTransfersRecordsDetail(MachineLog log) {
		getMachineLogDetail(log);
	}

	public void getMachineLogUpdate(MachineLog log) {
		// Sends the whole log, so every field it carries is sent in the update.
		one(ApiConst.LIST_MACHINE_LOG_UPDATE, log);
	}

	public void getMachineLogRemove(MachineLog log) {
		one(ApiConst.LIST_MACHINE_LOG_REMOVE, log);
	}
}
