/*
 * Attendance-setting endpoints as POSTs through BaseRequest: a paged list, then detail, detail by
 * name, add, update and remove, each posting one WorkSetting through toJson. Replies arrive later,
 * typed by each anonymous Reply.
 */
package com.quavivex.app.worksetting.request;

import android.content.Context;

import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 考勤设置请求
 */
public class WorkSettingRequest extends BaseRequest {

	public WorkSettingRequest(Context ctx) {
		super(ctx);
	}

	public void getWorkSettingList(Page page) {
		post(ApiConst.LIST_WORKSETTING, page.toJson(), new Reply<JsonResponse<ArrayList<WorkSetting>>>() {
		});
	}

	public void getWorkSettingDetail(WorkSetting ws) {
		post(ApiConst.DETAIL_WORKSETTING, ws.toJson(), new Reply<JsonResponse<WorkSetting>>() {
		});
	}

	/**
	 * Posts the same body as getWorkSettingDetail to a separate endpoint, and both expect a single
	 * WorkSetting back.
	 */
	public void getWorkSettingDetailByName(WorkSetting ws) {
		post(ApiConst.DETAIL_WORKSETTING_NAME, ws.toJson(), new Reply<JsonResponse<WorkSetting>>() {
		});
	}

	public void getWorkSettingAdd(WorkSetting ws) {
		post(ApiConst.SAVE_WORKSETTING, ws.toJson(), new Reply<JsonResponse<WorkSetting>>() {
		});
	}

	public void getWorkSettingUpdate(WorkSetting ws) {
		post(ApiConst.UPDATE_WORKSETTING, ws.toJson(), new Reply<JsonResponse<WorkSetting>>() {
		});
	}

	public void getWorkSettingRemove(WorkSetting ws) {
		post(ApiConst.REMOVE_WORKSETTING, ws.toJson(), new Reply<JsonResponse<WorkSetting>>() {
		});
	}
}
