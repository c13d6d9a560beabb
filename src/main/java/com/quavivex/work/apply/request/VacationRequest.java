/*
 * Sends the leave requests to the server: list, detail, save, remove, update and count, each as a
 * POST with a single "json" parameter holding the serialized argument. Each method builds the full
 * URL from a relative path, posts it with xUtils and handles the reply in an anonymous callback
 * that closes the inherited progress dialog. When there is no reply object or the code is 0, the
 * user only sees a toast. Any other code is handed to OnMessageResponse with the same relative
 * path, which listeners match by URL. The two paged calls also step the caller's page index back
 * by one on a network error, as long as it is above 1.
 */
package com.quavivex.work.apply.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.work.apply.model.Vacation;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 功能: 请假申请请求类
 */
public class VacationRequest extends BaseRequest {

	public VacationRequest(Context context) {
		super(context);
	}
	
	/**
	 * 获取请假列表
	 * 
	 * @param pageTypeParameter
	 *            分页参数对象
	 */
	public void getVacationList(final PageTypeParameter pageTypeParameter) {
		// The path given here is repeated verbatim as the key passed to OnMessageResponse, so a
		// listener's endsWith check must use the same string; changing one without the other means
		// the reply is never picked up.
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/applyagent/listVacation.do"));
		// The whole paging object is serialized into one form field named json, so the page index
		// the caller set before this call is what the server receives.
		params.addParameter("json", pageTypeParameter.toJson());
		// The call is asynchronous: this method returns at once and the reply arrives later in the
		// callback, whose generic type declares the body expected as a list of Vacation.
		x.http().post(params,
				new Callback.CommonCallback<JsonResponse<ArrayList<Vacation>>>() {

					@Override
					public void onSuccess(
							JsonResponse<ArrayList<Vacation>> result) {
						// The dialog is closed on each outcome, and onFinished closes it again
						// after success, error or cancel, so every path ends with it dismissed.
						progress.dismiss();
						// Code 0 counts as a server-side failure and is only shown as a toast;
						// listeners hear nothing, so a screen waiting on this list keeps its old
						// data.
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!"
									+ result.getCode());
						} else {
							// Any non-zero code counts as success and the raw response is
							// forwarded, keyed by the relative path.
							OnMessageResponse(
									"app/express/open/v1/applyagent/listVacation.do",
									result);
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						progress.dismiss();
						ViewInject.toast("网络加载失败，请检查您的网络");
						//页码回滚
						if(pageTypeParameter.getPage().getCurrentPageIndex() > 1){
							pageTypeParameter.getPage().setCurrentPageIndex(pageTypeParameter.getPage().getCurrentPageIndex()-1);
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
	 * 获取请假详情
	 * 
	 * @param vacation
	 *            请假对象
	 */
	public void getVacationDetail(Vacation vacation) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/applyagent/detailVacation.do"));
		// The whole Vacation is serialized as the json field, so whatever the caller set on it is
		// sent.
		params.addParameter("json", vacation.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Vacation>>() {

			@Override
			public void onSuccess(JsonResponse<Vacation> result) {
				progress.dismiss();
				// Unlike the paged calls, the failure toast here appends the server's message
				// rather than the code.
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!"
							+ result.getMessage());
				} else {
					OnMessageResponse(
							"app/express/open/v1/applyagent/detailVacation.do",
							result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// No state is rolled back on a network error; the caller's Vacation is left as it
				// was and no listener is told.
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
	
	/**
	 * 新增一条请假
	 * 
	 * @param vacation
	 *            请假对象
	 */
	public void getVacationAdd(Vacation vacation) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/applyagent/saveVacation.do"));
		// Same request and reply handling as the detail call; only the path, and so the key
		// listeners receive, differs.
		params.addParameter("json", vacation.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Vacation>>() {

			@Override
			public void onSuccess(JsonResponse<Vacation> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!"
							+ result.getMessage());
				} else {
					OnMessageResponse(
							"app/express/open/v1/applyagent/saveVacation.do",
							result);
				}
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
	
	/**
	 * 删除一条请假
	 * 
	 * @param vacation
	 *            请假对象
	 */
	public void getVacationRemove(Vacation vacation) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/applyagent/removeVacation.do"));
		// Same pattern again; a listener sees the remove reply only under this path.
		params.addParameter("json", vacation.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Vacation>>() {

			@Override
			public void onSuccess(JsonResponse<Vacation> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!"
							+ result.getMessage());
				} else {
					OnMessageResponse(
							"app/express/open/v1/applyagent/removeVacation.do",
							result);
				}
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
	
	/**
	 * 修改一条请假
	 * 
	 * @param vacation
	 *            请假对象
	 */
	public void getVacationUpdate(Vacation vacation) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/applyagent/updateVacation.do"));
		// Same pattern; the reply for an update is parsed as a single Vacation like save and
		// remove.
		params.addParameter("json", vacation.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Vacation>>() {

			@Override
			public void onSuccess(JsonResponse<Vacation> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!"
							+ result.getMessage());
				} else {
					OnMessageResponse(
							"app/express/open/v1/applyagent/updateVacation.do",
							result);
				}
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
	
	/**
	 * 获取请假统计
	 *
	 * @param pageTypeParameter
	 *            分页参数对象
	 */
	public void findByDate(final PageTypeParameter pageTypeParameter) {
		// This posts to the count endpoint, yet the reply is parsed as a list of Vacation and
		// handled like getVacationList, including the page roll-back on a network error.
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/applyagent/vacationCount.do"));
		params.addParameter("json", pageTypeParameter.toJson());
		x.http().post(params,
				new Callback.CommonCallback<JsonResponse<ArrayList<Vacation>>>() {

					@Override
					public void onSuccess(
							JsonResponse<ArrayList<Vacation>> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!"
									+ result.getCode());
						} else {
							OnMessageResponse(
									"app/express/open/v1/applyagent/vacationCount.do",
									result);
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						progress.dismiss();
						ViewInject.toast("网络加载失败，请检查您的网络");
						//页码回滚
						if(pageTypeParameter.getPage().getCurrentPageIndex() > 1){
							pageTypeParameter.getPage().setCurrentPageIndex(pageTypeParameter.getPage().getCurrentPageIndex()-1);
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
}
