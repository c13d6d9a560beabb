/*
 * Sends notice operations to the server: list, detail, update, remove and save. Each method builds
 * the full URL for its endpoint, posts a JSON body under the "json" parameter through the xUtils
 * HTTP client, and handles the reply in an anonymous callback. A reply is passed to
 * OnMessageResponse together with its endpoint path only when it is non-null and its code is not
 * 0; otherwise a toast is shown. Only the list call opens the progress indicator and rolls back
 * its page index when the request fails.
 */
package com.quavivex.app.notice.request;

import android.content.Context;

import com.quavivex.app.notice.model.Notice;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/***
 * 通知公告request
 *
 */
public class NoticeRequest extends BaseRequest {

	public NoticeRequest(Context context) {
		super(context);
	}

	/***
	 * 获取通知公告列表
	 */
	public void getNoticeList(final Page page) {
		// Every callback dismisses the indicator, and onFinished dismisses it once more after
		// success, error or cancel, so each path ends with it hidden.
		getProgress().show();
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/noticeagent/list.do"));
		// The whole page object is sent as JSON, so its current index at call time picks which
		// page the server returns.
		params.addParameter("json", page.toJson());
		x.http().post(params,
				new Callback.CommonCallback<JsonResponse<ArrayList<Notice>>>() {
					@Override
					public void onSuccess(
							JsonResponse<ArrayList<Notice>> result) {
						getProgress().dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
						} else {
							// The string passed here is the same endpoint path, so a receiver can
							// tell this reply apart from the other notice calls by matching the
							// path.
							OnMessageResponse(
									"app/express/open/v1/noticeagent/list.do",
									result);
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						getProgress().dismiss();
						ViewInject.toast("网络加载失败，请检查您的网络");
						// After a failed load-more the index steps back, for example from 3 to 2,
						// so the next attempt asks for the same page again; page 1 is never
						// lowered.
						if (page.getCurrentPageIndex() > 1) {
							page.setCurrentPageIndex(page
									.getCurrentPageIndex() - 1);
						}
					}

					@Override
					public void onCancelled(CancelledException cex) {
						getProgress().dismiss();
					}

					@Override
					public void onFinished() {
						getProgress().dismiss();
					}
				});
	}

	/***
	 * 获取通知公告详情
	 */
	public void getNoticeDetail(final Notice notice) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/noticeagent/detail.do"));
		// The whole notice is serialized as the request body; the reply content is typed as a
		// single Notice rather than a list.
		params.addParameter("json", notice.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Notice>>() {
			@Override
			public void onSuccess(JsonResponse<Notice> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!" + result.getCode());
				} else {
					OnMessageResponse(
							"app/express/open/v1/noticeagent/detail.do",result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				// No page state exists for this call, so a failure only shows the toast.
				ViewInject.toast("网络加载失败，请检查您的网络");

			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}

			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}
	
	/***
	 * 修改通知公告详情
	 */
	public void getNoticeUpdate(final Notice notice) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/noticeagent/update.do"));
		// The edited notice is sent in full, and the reply is forwarded under the update path, so
		// it can be told apart from a detail reply.
		params.addParameter("json", notice.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Notice>>() {
			@Override
			public void onSuccess(JsonResponse<Notice> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!" + result.getCode());
				} else {
					OnMessageResponse(
							"app/express/open/v1/noticeagent/update.do",result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");

			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}

			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}
	
	/***
	 * 删除通知公告详情
	 */
	public void getNoticeRemove(final Notice notice) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/noticeagent/remove.do"));
		// Removal posts the full notice JSON; on success the reply is forwarded under the remove
		// path with whatever content the server returns.
		params.addParameter("json", notice.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Notice>>() {
			@Override
			public void onSuccess(JsonResponse<Notice> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!" + result.getCode());
				} else {
					OnMessageResponse(
							"app/express/open/v1/noticeagent/remove.do",result);

				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");

			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}

			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}
	
	/***
	 * 创建通知公告详情
	 */
	public void getNoticeSave(final Notice notice) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/noticeagent/save.do"));
		// Save follows the same pattern as update; only the endpoint path differs, and the reply
		// is forwarded under that path.
		params.addParameter("json", notice.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Notice>>() {
			@Override
			public void onSuccess(JsonResponse<Notice> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!" + result.getCode());
				} else {
					OnMessageResponse(
							"app/express/open/v1/noticeagent/save.do",result);

				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");

			}

			@Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
			}

			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}
	
}
