/*
 * Loads progress change logs from the scheduleagent endpoints, as a paged list or as one record's
 * detail. Each method serializes its argument with toJson into the "json" form parameter, posts it
 * through xUtils, and on success forwards the parsed JsonResponse with the endpoint path to
 * OnMessageResponse from BaseRequest. Every callback dismisses the shared progress indicator, and
 * a null result or code 0 ends in an error toast instead of being forwarded.
 */
package com.quavivex.app.schedule.request;

import android.content.Context;

import com.quavivex.app.schedule.model.ProgressChangeLog;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 进度变更日志
 * 
 */
public class ProgressChangeLogRequest extends BaseRequest {

	public ProgressChangeLogRequest(Context context) {
		super(context);
	}

	/**
	 * The page is serialized before sending, so a null page throws NullPointerException before any
	 * request goes out; the same Page object is changed again by onError.
	 */
	@SuppressWarnings("serial")
	public void getProgressChangeLogList(final Page page) {

		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/scheduleagent/listProgressChangeLog.do"));
		mRequestParams.addParameter("json", page.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<ArrayList<ProgressChangeLog>>>() {

					@Override
					public void onSuccess(
							JsonResponse<ArrayList<ProgressChangeLog>> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
							return;
						}
						OnMessageResponse(
								"app/express/open/v1/scheduleagent/listProgressChangeLog.do",
								result);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						progress.dismiss();
						ViewInject.toast("网络加载失败，请检查您的网络");
						// On failure the caller's Page is moved back one index, never below 1:
						// index 3 becomes 2 and index 1 stays 1, so the next request built from it
						// asks for the lower page. Cancellation leaves the index as it is.
						if (page.getCurrentPageIndex() > 1) {
							page.setCurrentPageIndex(page.getCurrentPageIndex() - 1);
						}
					}

					@Override
					public void onCancelled(Callback.CancelledException cex) {
						progress.dismiss();
					}

					@Override
					public void onFinished() {
						progress.dismiss();
					}

				});
	}

	/**
	 * Sends the whole record as JSON and expects a single ProgressChangeLog back, not a list;
	 * errors here leave no caller state to restore.
	 */
	@SuppressWarnings("serial")
	public void getProgressChangeLogDetail(
			final ProgressChangeLog progressChangeLog) {

		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/scheduleagent/detailProgressChangeLog.do"));
		mRequestParams.addParameter("json", progressChangeLog.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<ProgressChangeLog>>() {

					@Override
					public void onSuccess(
							JsonResponse<ProgressChangeLog> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
							return;
						}
						OnMessageResponse(
								"app/express/open/v1/scheduleagent/detailProgressChangeLog.do",
								result);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						progress.dismiss();
						ViewInject.toast("网络加载失败，请检查您的网络");
					}

					@Override
					public void onCancelled(Callback.CancelledException cex) {
						progress.dismiss();
					}

					@Override
					public void onFinished() {
						progress.dismiss();
					}

				});
	}
}
