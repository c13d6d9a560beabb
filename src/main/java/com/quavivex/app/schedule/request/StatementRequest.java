/*
 * Wraps five statement calls on the scheduleagent endpoints: a paged list, detail, remove, save
 * and update. Every method serializes its argument with toJson into the "json" form parameter,
 * posts it asynchronously through xUtils and returns at once. The reply is parsed into a
 * JsonResponse and, unless it is null or carries code 0, forwarded with its endpoint path to
 * OnMessageResponse from BaseRequest. All callbacks dismiss the inherited progress indicator, and
 * only the list call changes caller state on failure.
 */
package com.quavivex.app.schedule.request;

import android.content.Context;

import com.quavivex.app.schedule.model.Statement;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.PageTypeParameter;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 报表请求
 * 
 */
public class StatementRequest extends BaseRequest {

	public StatementRequest(Context context) {
		super(context);
	}

	/**
	 * Takes a PageTypeParameter whose nested Page is read again in onError, so getPage returning
	 * null there would throw NullPointerException.
	 */
	@SuppressWarnings("serial")
	public void getStatementList(final PageTypeParameter pageTypeParameter) {

		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/scheduleagent/listStatement.do"));
		// The whole parameter object, including its Page, goes out as one JSON string.
		mRequestParams.addParameter("json", pageTypeParameter.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<ArrayList<Statement>>>() {

					@Override
					public void onSuccess(
							JsonResponse<ArrayList<Statement>> result) {
						progress.dismiss();
						// A null reply or code 0 is reported by toast and stops here; every other
						// code is forwarded, so a listener sees only replies that passed this
						// check.
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
							return;
						}
						OnMessageResponse(
								"app/express/open/v1/scheduleagent/listStatement.do",
								result);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						progress.dismiss();
						ViewInject.toast("网络加载失败，请检查您的网络");
						// Rolls the nested Page back one step, for example from 4 to 3, but never
						// below 1, so the caller's object points to the lower page for the next
						// request; cancellation does not roll it back.
						if (pageTypeParameter.getPage().getCurrentPageIndex() > 1) {
							pageTypeParameter
									.getPage()
									.setCurrentPageIndex(
											pageTypeParameter.getPage().getCurrentPageIndex() - 1);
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
	 * Posts one Statement and expects one Statement back rather than a list; a failed call changes
	 * nothing on the caller's object.
	 */
	@SuppressWarnings("serial")
	public void getStatementDetail(final Statement statement) {

		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/scheduleagent/detailStatement.do"));
		mRequestParams.addParameter("json", statement.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Statement>>() {

					@Override
					public void onSuccess(JsonResponse<Statement> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
							return;
						}
						OnMessageResponse(
								"app/express/open/v1/scheduleagent/detailStatement.do",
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

	/**
	 * Posts the statement to the removeStatement endpoint; the reply is parsed as a single
	 * Statement and forwarded under that path, so the only success check done here is the code not
	 * being 0.
	 */
	@SuppressWarnings("serial")
	public void getStatementRemove(final Statement statement) {

		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/scheduleagent/removeStatement.do"));
		mRequestParams.addParameter("json", statement.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Statement>>() {

					@Override
					public void onSuccess(JsonResponse<Statement> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
							return;
						}
						OnMessageResponse(
								"app/express/open/v1/scheduleagent/removeStatement.do",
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

	/**
	 * Sends the statement to saveStatement and forwards the single-Statement reply; like the other
	 * non-list calls it keeps no paging state, so onError only shows the toast.
	 */
	@SuppressWarnings("serial")
	public void getStatementSave(final Statement statement) {

		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/scheduleagent/saveStatement.do"));
		mRequestParams.addParameter("json", statement.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Statement>>() {

					@Override
					public void onSuccess(JsonResponse<Statement> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
							return;
						}
						OnMessageResponse(
								"app/express/open/v1/scheduleagent/saveStatement.do",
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

					// Runs after every outcome, so the indicator is dismissed here even after an
					// error or cancellation.
					@Override
					public void onFinished() {
						progress.dismiss();
					}

				});
	}

	/**
	 * Update differs from save only in the endpoint path; callers choose between them, since
	 * nothing here checks whether the statement already exists.
	 */
	@SuppressWarnings("serial")
	public void getStatementUpdate(final Statement statement) {

		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/scheduleagent/updateStatement.do"));
		mRequestParams.addParameter("json", statement.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Statement>>() {

					@Override
					public void onSuccess(JsonResponse<Statement> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
							return;
						}
						OnMessageResponse(
								"app/express/open/v1/scheduleagent/updateStatement.do",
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

					// Final dismissal point for the update call; onSuccess has already dismissed
					// once when the reply arrived.
					@Override
					public void onFinished() {
						progress.dismiss();
					}

				});
	}
}
