/*
 * Wraps the quality-log endpoints as POSTs through BaseRequest: a paged list, detail, save, update
 * and remove of one QualityLog, and an unpaged list for a project. Each call returns at once, and
 * the reply type is named by each anonymous Reply.
 */
package com.quavivex.app.quality.request;

import android.content.Context;

import com.quavivex.app.quality.model.QualityLog;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.project.model.Project;

import java.util.ArrayList;

/**
 * 质量检查请求
 */
public class QualityLogRequest extends BaseRequest {

	public QualityLogRequest(Context ctx) {
		super(ctx);
	}

	public void getQualityLogList(Page page) {
		post(ApiConst.LIST_QUALITY_LOG, page.toJson(), new Reply<JsonResponse<ArrayList<QualityLog>>>() {
		});
	}

	public void getQualityLogDetail(QualityLog log) {
		post(ApiConst.LIST_QUALITY_LOG_DETAIL, log.toJson(), new Reply<JsonResponse<QualityLog>>() {
		});
	}

	public void getQualityLogSave(QualityLog log) {
		post(ApiConst.LIST_QUALITY_LOG_SAVE, log.toJson(), new Reply<JsonResponse<QualityLog>>() {
		});
	}

	public void getQualityLogUpdate(QualityLog log) {
		post(ApiConst.LIST_QUALITY_LOG_UPDATE, log.toJson(), new Reply<JsonResponse<QualityLog>>() {
		});
	}

	public void getQualityLogRemove(QualityLog log) {
		post(ApiConst.LIST_QUALITY_LOG_REMOVE, log.toJson(), new Reply<JsonResponse<QualityLog>>() {
		});
	}

	/**
	 * Posts the Project itself rather than a Page, so this list is not paged, and project must be
	 * non-null or toJson throws.
	 */
	public void getQualityLogListAllByProject(Project project) {
		post(ApiConst.LIST_QUALITY_LOG_ALL, project.toJson(),
				new Reply<JsonResponse<ArrayList<QualityLog>>>() {
				});
	}
}
