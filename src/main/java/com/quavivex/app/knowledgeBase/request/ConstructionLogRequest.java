/*
 * Sends construction-log list and save requests to the server through xUtils and passes successful
 * replies to the listeners registered on BaseRequest, via OnMessageResponse tagged with the
 * endpoint path. Each method puts its parameter object, serialized with toJson, in the "json" form
 * field. The callback then dismisses the shared progress dialog and either shows a toast or
 * forwards the parsed JsonResponse. A null body or a code of 0 counts as failure, and any other
 * code reaches the listener. Listeners tell requests apart by that path string, so it must match
 * whatever they compare it with.
 */
package com.quavivex.app.knowledgeBase.request;

import android.content.Context;

import com.quavivex.app.knowledgeBase.model.ConstructionFiledParameter;
import com.quavivex.app.knowledgeBase.model.ConstructionLogParameter;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.work.projecttime.ConstructionLog;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 施工日志
 */
public class ConstructionLogRequest extends BaseRequest {
	public ConstructionLogRequest(Context context) {
		super(context);
	}
	
	/**
	 * 获取施工日志列表
	 * **/
	public void getConstructionLogList(final ConstructionLogParameter constructionLogParameter) {
		// The relative path is turned into a full server URL. The same relative string is passed
		// to OnMessageResponse below so listeners can recognise this request.
		String url = BaseRequestParams.bulidFullServerUrl("app/express/open/v1/KnowledgeBaseagent/listConstructionLog.do");
		BaseRequestParams params = new BaseRequestParams(url);
		params.addParameter("json", constructionLogParameter.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<ConstructionLog>>>(){
			@Override
			public void onSuccess(JsonResponse<ArrayList<ConstructionLog>> result) {
				// The dialog is dismissed here and again in onFinished, which xUtils calls after
				// success, error or cancel.
				progress.dismiss();
				// Both failure branches end at the toast. Only a non-null response with a code
				// other than 0 is handed on, as an ArrayList of ConstructionLog.
				if(result == null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getMessage());
				}else{
					OnMessageResponse("app/express/open/v1/KnowledgeBaseagent/listConstructionLog.do",result);
				}
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
				// On a network error the page index goes back by one when it is above 1. A caller
				// that raised it from 3 to 4 before a failed load-more is back at 3, so the next
				// load-more asks for page 4 again. Page 1 is left as it is.
				if(constructionLogParameter.getPage().getCurrentPageIndex()>1){
					constructionLogParameter.getPage().setCurrentPageIndex(constructionLogParameter.getPage().getCurrentPageIndex()-1);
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
	 * 保存施工日志
	 * **/
	public void getConstructionLogSave(final ConstructionFiledParameter constructionLogSaveParameter) {
		// Posts the log fields to the save endpoint, and the reply is parsed as a single
		// ConstructionLog. There is no page index here, so nothing is rolled back on error.
		String url = BaseRequestParams.bulidFullServerUrl("app/express/open/v1/KnowledgeBaseagent/saveConstructionLog.do");
		BaseRequestParams params = new BaseRequestParams(url);
		params.addParameter("json", constructionLogSaveParameter.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ConstructionLog>>(){
			@Override
			public void onSuccess(JsonResponse<ConstructionLog> result) {
				progress.dismiss();
				if(result == null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getMessage());
				}else{
					OnMessageResponse("app/express/open/v1/KnowledgeBaseagent/saveConstructionLog.do",result);
				}
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The error only produces a toast, and the listener is not told.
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
