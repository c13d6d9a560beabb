/*
 * Wraps the safety log endpoints. Each method serialises its argument with toJson, posts it as the
 * "json" parameter to its path and handles the reply through an xUtils CommonCallback. A reply is
 * handed to OnMessageResponse, with the bare path as the url, only when it is non-null and its
 * code is not 0. A null reply or code 0 shows an error toast instead, and a network error shows a
 * network toast. Listeners added with addResponseListener, such as the detail and edit screens,
 * tell replies apart by that path. The inherited progress is dismissed in every callback.
 */
package com.quavivex.app.safety.request;

import android.content.Context;

import com.quavivex.app.safety.model.SafetyLog;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.project.model.Project;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class SafetyLogRequest extends BaseRequest {

    public SafetyLogRequest(Context context) {
        super(context);
    }

    /**
     * 分页查询安全记录列表
     * 
     * @param page
     */
    public void getSafetyLogList( final Page page) {
    	
        // The full URL is built from the relative path, but it is the same relative path, not the
        // full URL, that gets passed to OnMessageResponse.
        String serverURL = BaseRequestParams.bulidFullServerUrl("app/express/open/v1/safetyLogagent/list.do");
        BaseRequestParams params = new BaseRequestParams(serverURL);
        params.addParameter("json", page.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<SafetyLog>>>() {
            
            @Override
            public void onSuccess(JsonResponse<ArrayList<SafetyLog>> result) {
                progress.dismiss();
                // Code 0 counts as failure and its message is appended to the toast; any other
                // code is treated as success.
                if(result == null){
                    ViewInject.toast("数据获取错误!");
                }else if(result.getCode() == 0){
                    ViewInject.toast("数据获取错误!"+result.getMessage());
                }else{
                    OnMessageResponse("app/express/open/v1/safetyLogagent/list.do",result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            	progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
                // On failure the page index is stepped back by one but never below 1, undoing the
                // failed page's number; index 3 becomes 2, while index 1 stays 1.
                if (page.getCurrentPageIndex() > 1) {
                    page.setCurrentPageIndex(page.getCurrentPageIndex() - 1);
                }
                
            }

            @Override
			public void onCancelled(CancelledException cex) {
				progress.dismiss();
				
			}

			// xUtils calls onFinished after success, error or cancellation, so this dismiss runs
			// on every path, even when another callback has already dismissed.
			@Override
			public void onFinished() {
				progress.dismiss();
				
			}
        });
    }
    
    /**
	 * 按项目查询全部安全记录列表（不分页）
	 * @param project
	 */
	public void getSafetyLogListAllByProject(Project project) {
		
		  // Unlike getSafetyLogList, the body is the project's JSON, and on error there is no page
		  // index to roll back, only a toast.
		  String serverURL = BaseRequestParams.bulidFullServerUrl("app/express/open/v1/safetyLogagent/listAll.do");
	        BaseRequestParams params = new BaseRequestParams(serverURL);
	        params.addParameter("json", project.toJson());
	        x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<SafetyLog>>>() {
	            
	            @Override
	            public void onSuccess(JsonResponse<ArrayList<SafetyLog>> result) {
	                progress.dismiss();
	                if(result == null){
	                    ViewInject.toast("数据获取错误!");
	                }else if(result.getCode() == 0){
	                    ViewInject.toast("数据获取错误!"+result.getMessage());
	                }else{
	                    OnMessageResponse("app/express/open/v1/safetyLogagent/listAll.do",result);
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
	 * 安全检查记录详情查询
	 * 
	 * @param user
	 */
	public void getSafetyLogDetail(SafetyLog user) {

		// Both activities call this with a SafetyLog on which they have set the id from their "id"
		// extra.
		String serverURL = BaseRequestParams
				.bulidFullServerUrl("app/express/open/v1/safetyLogagent/detail.do");
		BaseRequestParams params = new BaseRequestParams(serverURL);
		params.addParameter("json", user.toJson());
		x.http().post(
				params,
				new Callback.CommonCallback<JsonResponse<SafetyLog>>() {

					@Override
					public void onSuccess(JsonResponse<SafetyLog> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
							// This path string must stay equal to the suffix both activities test
							// with endsWith, or they drop the reply.
							OnMessageResponse(
									"app/express/open/v1/safetyLogagent/detail.do",
									result);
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
	 * 安全检查记录保存
	 * 
	 * @param user
	 */
	public void getSafetyLogSave(SafetyLog user) {

		// Posts a record to save.do; its reply reaches listeners under that path.
		String serverURL = BaseRequestParams
				.bulidFullServerUrl("app/express/open/v1/safetyLogagent/save.do");
		BaseRequestParams params = new BaseRequestParams(serverURL);
		params.addParameter("json", user.toJson());
		x.http().post(
				params,
				new Callback.CommonCallback<JsonResponse<SafetyLog>>() {

					@Override
					public void onSuccess(JsonResponse<SafetyLog> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
							OnMessageResponse(
									"app/express/open/v1/safetyLogagent/save.do",
									result);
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
	 * 安全检查记录更新
	 * 
	 * @param user
	 */
	public void getSafetyLogUpdate(SafetyLog user) {

		// SafetyLogUpdateActivity sends its edited object here and closes itself when the
		// update.do path comes back, which happens only after a non-null reply with a non-zero
		// code.
		String serverURL = BaseRequestParams
				.bulidFullServerUrl("app/express/open/v1/safetyLogagent/update.do");
		BaseRequestParams params = new BaseRequestParams(serverURL);
		params.addParameter("json", user.toJson());
		x.http().post(
				params,
				new Callback.CommonCallback<JsonResponse<SafetyLog>>() {

					@Override
					public void onSuccess(JsonResponse<SafetyLog> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
							OnMessageResponse(
									"app/express/open/v1/safetyLogagent/update.do",
									result);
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
	 * 安全检查记录删除
	 * 
	 * @param user
	 */
	public void getSafetyLogRemove(SafetyLog user) {

		// The detail screen sends a SafetyLog carrying just the id; on success it closes only if
		// the reply's content is null.
		String serverURL = BaseRequestParams
				.bulidFullServerUrl("app/express/open/v1/safetyLogagent/remove.do");
		BaseRequestParams params = new BaseRequestParams(serverURL);
		params.addParameter("json", user.toJson());
		x.http().post(
				params,
				new Callback.CommonCallback<JsonResponse<SafetyLog>>() {

					@Override
					public void onSuccess(JsonResponse<SafetyLog> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
						} else if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
							OnMessageResponse(
									"app/express/open/v1/safetyLogagent/remove.do",
									result);
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// A failed delete only shows a toast, so the detail screen stays open with
						// the record still shown.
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
