/*
 * Sends every progress-log call as an asynchronous POST through BaseRequest, with a JSON body from
 * toJson on a Page or a ProgressLog. The five list calls differ only in their endpoint, and each
 * expects a list of ProgressLog. Every team's detail call delegates to getProgressLogDetail, and
 * save, update and remove each have their own endpoint. Nothing is returned directly: replies
 * reach the listeners added with addResponseListener, which tell them apart by URL, as
 * SafetyLogActivity does.
 */
package com.quavivex.app.progress.request;

import android.content.Context;

import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 工班组进度请求：各班组详情都报在 detail.do 下，画面只认这一个路径
 */
public class ProgressLogRequest extends BaseRequest {

	public ProgressLogRequest(Context ctx) {
		super(ctx);
	}

	public void getProgressLogList(Page page) {
		// The empty anonymous subclass body fixes the generic argument in a class, which is the
		// common way to keep the expected response type readable despite erasure.
		post(ApiConst.LIST_PROGRESS_LOG, page.toJson(), new Reply<JsonResponse<ArrayList<ProgressLog>>>() {});
	}

	public void getSlagRecordList(Page page) {
		post(ApiConst.LIST_SLAG_RECORD, page.toJson(), new Reply<JsonResponse<ArrayList<ProgressLog>>>() {});
	}

	public void getSprayAnchorRecordList(Page page) {
		post(ApiConst.LIST_SPRAY_ANCHOR_RECORD, page.toJson(), new Reply<JsonResponse<ArrayList<ProgressLog>>>() {});
	}

	public void getSupportRecordList(Page page) {
		post(ApiConst.LIST_SUPPORT_RECORD, page.toJson(), new Reply<JsonResponse<ArrayList<ProgressLog>>>() {});
	}

	public void getTwoLineRecordList(Page page) {
		post(ApiConst.LIST_TWO_LINE_RECORD, page.toJson(), new Reply<JsonResponse<ArrayList<ProgressLog>>>() {});
	}

	/**
	 * Single detail endpoint shared by all record types, each expecting one ProgressLog back.
	 */
	public void getProgressLogDetail(ProgressLog p) {
		post(ApiConst.LIST_PROGRESS_DETAIL, p.toJson(), new Reply<JsonResponse<ProgressLog>>() {});
	}

	/**
	 * This detail call and the four that follow all post to the same URL, so a listener cannot
	 * tell their replies apart by URL, and only the posted record differs.
	 */
	public void getSlagRecordDetail(ProgressLog p) {
		getProgressLogDetail(p);
	}

	public void getSprayAnchorRecordDetail(ProgressLog p) {
		getProgressLogDetail(p);
	}

	public void getSupportRecordDetail(ProgressLog p) {
		getProgressLogDetail(p);
	}

	public void getTwoLineRecordDetail(ProgressLog p) {
		getProgressLogDetail(p);
	}

	public void getMachineRecordDetail(ProgressLog p) {
		getProgressLogDetail(p);
	}

	/**
	 * Save, update and remove each post the whole record as JSON.
	 */
	public void getProgressLogSave(ProgressLog p) {
		post(ApiConst.LIST_PROGRESS_SAVE, p.toJson(), new Reply<JsonResponse<ProgressLog>>() {});
	}

	public void getProgressLogUpdate(ProgressLog p) {
		post(ApiConst.LIST_PROGRESS_UPDATE, p.toJson(), new Reply<JsonResponse<ProgressLog>>() {});
	}

	public void getProgressLogRemove(ProgressLog p) {
		post(ApiConst.LIST_PROGRESS_REMOVE, p.toJson(), new Reply<JsonResponse<ProgressLog>>() {});
	}
}
