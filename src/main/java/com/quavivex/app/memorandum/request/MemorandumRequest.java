/*
 * Sends five memorandum calls to the server: list, detail, update, remove and save. Each call
 * builds a full URL from a relative path, serializes a Page or Memorandum with toJson into one
 * "json" parameter, and posts it asynchronously through xUtils. Each callback dismisses the
 * progress indicator. A null result or a code of 0 shows an error toast, and any other code is
 * passed to OnMessageResponse together with the same relative path, which listening activities
 * match by URL suffix. Only the list call changes caller state on failure, by stepping the page
 * index back.
 */
package com.quavivex.app.memorandum.request;

import android.content.Context;

import com.quavivex.app.memorandum.model.Memorandum;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class MemorandumRequest extends BaseRequest {

	public MemorandumRequest(Context context) {
		super(context);
	}

	// 获取备忘录列表
	public void getMemorandumList(final Page page) {
		// This path string is also the key passed to OnMessageResponse, and listeners compare
		// against it with endsWith, so both places must change together.
		BaseRequestParams requestParams = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/memorandumagent/listMemorandum.do"));
		// The whole Page, including its current index, travels as one JSON string, so the page the
		// server returns is whatever index the caller set before calling.
		requestParams.addParameter("json", page.toJson());
		// post returns at once; the result arrives later in one of these callbacks, so callers
		// must react in OnMessageResponse rather than after this method.
		x.http().post(requestParams, new Callback.CommonCallback<JsonResponse<ArrayList<Memorandum>>>() {

					@Override
					public void onSuccess(JsonResponse<ArrayList<Memorandum>> result) {
						// xUtils calls onFinished after success, error or cancel, so progress is
						// dismissed at least once whatever the outcome.
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							// Code 0 is the only failure code checked here, so this toast always
							// reads "数据获取错误!0"; any non-zero code counts as success.
							ViewInject.toast("数据获取错误!" + result.getCode());
						} else {
							// The listener receives the decoded
							// JsonResponse<ArrayList<Memorandum>> as a plain Object and must cast
							// it back to that type.
							OnMessageResponse("app/express/open/v1/memorandumagent/listMemorandum.do", result);
						}
					}

					@Override
					public void onError(Throwable ex,boolean isOnCallback) {
						progress.dismiss();
						ViewInject.toast("网络加载失败，请检查您的网络");
						// Stepping the index back after a failed load-more lets the next attempt
						// ask for the same page: index 3 fails, becomes 2, and the next increment
						// asks for 3 again. Index 1 is never lowered, so it cannot reach 0.
						if (page.getCurrentPageIndex() > 1) {
							page.setCurrentPageIndex(page.getCurrentPageIndex() - 1);
						}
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

	// 明细
	public void getMemorandumDetail(final Memorandum notice) {
		// Detail, update, remove and save each send the full memorandum JSON and expect a single
		// Memorandum as content.
		BaseRequestParams requestParams = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/memorandumagent/detailMemorandum.do"));
		requestParams.addParameter("json", notice.toJson());
		x.http().post(requestParams, new Callback.CommonCallback<JsonResponse<Memorandum>>() {

					@Override
					public void onSuccess(JsonResponse<Memorandum> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
						} else {
							OnMessageResponse("app/express/open/v1/memorandumagent/detailMemorandum.do", result);
						}
					}

					// Unlike the list call, no caller state is touched on failure; only a toast is
					// shown.
					@Override
					public void onError(Throwable ex,boolean isOnCallback) {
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

	// 修改
	public void getMemorandumUpdate(final Memorandum notice) {
		BaseRequestParams requestParams = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/memorandumagent/updateMemorandum.do"));
		requestParams.addParameter("json", notice.toJson());
		x.http().post(requestParams, new Callback.CommonCallback<JsonResponse<Memorandum>>() {

					@Override
					public void onSuccess(JsonResponse<Memorandum> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
						} else {
							OnMessageResponse("app/express/open/v1/memorandumagent/updateMemorandum.do", result);
						}
					}

					@Override
					public void onError(Throwable ex,boolean isOnCallback) {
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
	
	// 删除
		public void getMemorandumRemove(final Memorandum notice) {
			// The reply is forwarded under the remove path, so a listener can tell it apart from
			// the detail and update replies.
			BaseRequestParams requestParams = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/memorandumagent/removeMemorandum.do"));
			requestParams.addParameter("json", notice.toJson());
			x.http().post(requestParams, new Callback.CommonCallback<JsonResponse<Memorandum>>() {

						@Override
						public void onSuccess(JsonResponse<Memorandum> result) {
							progress.dismiss();
							if (result == null) {
								ViewInject.toast("数据获取错误!");
							} else if (result.getCode() == 0) {
								ViewInject.toast("数据获取错误!" + result.getCode());
							} else {
								OnMessageResponse("app/express/open/v1/memorandumagent/removeMemorandum.do", result);
							}
						}

						@Override
						public void onError(Throwable ex,boolean isOnCallback) {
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
		
		// 添加
				public void getMemorandumSave(final Memorandum notice) {
					// The save reply is forwarded under its own path; a listener closing a form
					// would match this suffix.
					BaseRequestParams requestParams = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/memorandumagent/saveMemorandum.do"));
					requestParams.addParameter("json", notice.toJson());
					x.http().post(requestParams, new Callback.CommonCallback<JsonResponse<Memorandum>>() {

								@Override
								public void onSuccess(JsonResponse<Memorandum> result) {
									progress.dismiss();
									if (result == null) {
										ViewInject.toast("数据获取错误!");
									} else if (result.getCode() == 0) {
										ViewInject.toast("数据获取错误!" + result.getCode());
									} else {
										OnMessageResponse("app/express/open/v1/memorandumagent/saveMemorandum.do", result);
									}
								}

								@Override
								public void onError(Throwable ex,boolean isOnCallback) {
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
