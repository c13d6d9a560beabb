/*
 * Sends engineering valuation list, detail, save, update and remove calls to the server. Each
 * method builds the full URL for its endpoint path and puts the argument's JSON under the "json"
 * parameter. It then posts the call asynchronously through xUtils. In every callback the inherited
 * progress dialog is dismissed. A null result or code 0 shows an error toast, and any other code
 * passes the endpoint path and response to OnMessageResponse, where registered listeners tell the
 * calls apart by that path.
 */
package com.quavivex.app.engineeringValuation.request;

import android.content.Context;

import com.quavivex.app.engineeringValuation.model.EngineeringValuation;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 工程估值网络请求类
 * 
 *
 */
public class EngineeringValuationRequest extends BaseRequest {
	public EngineeringValuationRequest(Context context) {
		super(context);
	}

	/**
	 * 获取工程估值列表
	 * @param page
	 *            分页参数
	 *            
	 */
	public void getEngineeringValuationList(final Page page) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringValuationagent/list.do"));
		// The page object is captured by the callback and may be changed there, so the caller's
		// instance is the one that gets adjusted on failure.
		params.addParameter("json", page.toJson());
        
		x.http().post(params,
				new Callback.CommonCallback<JsonResponse<ArrayList<EngineeringValuation>>>() {

					@Override
					public void onSuccess(JsonResponse<ArrayList<EngineeringValuation>> result) {
                        // xUtils calls onFinished after success, error or cancel, so the dialog is
                        // dismissed twice on each path; both calls are on the same inherited
                        // progress field.
                        progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
						} else {
                            // This path string is the key listeners compare against, so it must
                            // stay identical to the one used to build the URL.
                            OnMessageResponse("app/express/open/v1/engineeringValuationagent/list.do", result);
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
                        progress.dismiss();
						ViewInject.toast("网络加载失败，请检查您的网络");
						// 如果是加载更多需要将pageNumber复原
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
	
	/**
	 * 获取工程估值详情
	 * 
	 * @param engineeringValuation
	 * 			  工程估值参数
	 *            
	 */
	public void getEngineeringValuationDetail(final EngineeringValuation engineeringValuation) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringValuationagent/detail.do"));		
		// The whole entity is serialized, so the server reads whichever fields identify the record
		// from that JSON.
		params.addParameter("json", engineeringValuation.toJson());
		
		x.http().post(params,
				new Callback.CommonCallback<JsonResponse<EngineeringValuation>>() {

					@Override
					public void onSuccess(JsonResponse<EngineeringValuation> result) {
                        progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
						} else {
                            // Detail results arrive as a single EngineeringValuation rather than a
                            // list, so listeners must cast by the url they receive.
                            OnMessageResponse("app/express/open/v1/engineeringValuationagent/detail.do", result);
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
	
	/**
	 * 新增工程估值
	 * 
	 * @param engineeringValuation
	 * 			  工程估值参数
	 *            
	 */
	public void getEngineeringValuationAdd(final EngineeringValuation engineeringValuation) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringValuationagent/save.do"));		
		// The same entity-to-JSON form is used for save, update and remove; only the endpoint path
		// differs.
		params.addParameter("json", engineeringValuation.toJson());
		
		x.http().post(params,
				new Callback.CommonCallback<JsonResponse<EngineeringValuation>>() {

					@Override
					public void onSuccess(JsonResponse<EngineeringValuation> result) {
                        progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getCode());
						} else {
                            OnMessageResponse("app/express/open/v1/engineeringValuationagent/save.do", result);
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
	
	/**
	 * 修改工程估值
	 * 
	 * @param engineeringValuation
	 * 			  工程估值参数
	 *            
	 */
	public void getEngineeringValuationUpdate(final EngineeringValuation engineeringValuation) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringValuationagent/update.do"));		
		params.addParameter("json", engineeringValuation.toJson());
		
		x.http().post(params,
				new Callback.CommonCallback<JsonResponse<EngineeringValuation>>() {

					@Override
					public void onSuccess(JsonResponse<EngineeringValuation> result) {
                        progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							// Unlike the list, detail and save calls, this failure toast appends
							// the server's message instead of the code.
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
                            OnMessageResponse("app/express/open/v1/engineeringValuationagent/update.do", result);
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
	
	/**
	 * 删除工程估值
	 * 
	 * @param engineeringValuation
	 * 			  工程估值参数
	 *            
	 */	
	public void getEngineeringValuationRemove(final EngineeringValuation engineeringValuation) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringValuationagent/re.do"));		
		// The remove call posts to the "re.do" path, and listeners must match on that exact
		// string.
		params.addParameter("json", engineeringValuation.toJson());
		
		x.http().post(params,
				new Callback.CommonCallback<JsonResponse<EngineeringValuation>>() {

					@Override
					public void onSuccess(JsonResponse<EngineeringValuation> result) {
                        progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
                            OnMessageResponse("app/express/open/v1/engineeringValuationagent/re.do", result);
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
