/*
 * Fetches construction items and their stages from the server. The first two methods post to
 * listAll.do or listN.do with no form fields added. Their xUtils callbacks dismiss the progress
 * dialog, show a toast on a null body or code 0, and otherwise pass the Construction list to
 * OnMessageResponse with the endpoint path. The stage list uses the inherited post helper instead,
 * with an ApiConst path and a Reply typed to the expected response.
 */
package com.quavivex.app.knowledgeBase.request;

import android.content.Context;

import com.quavivex.app.knowledgeBase.model.ConstructionFiledParameter;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.work.projecttime.Construction;
import com.quavivex.work.projecttime.ConstructionFiled;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class ConstructionRequest extends BaseRequest {
	public ConstructionRequest(Context context) {
		super(context);
	}
	
	/**
	 * 获取所有施工项目
	 * **/
	public void getConstructionListAll() {
		// No parameters are added, so the server gets the request with no "json" field.
		String url = BaseRequestParams.bulidFullServerUrl("app/express/open/v1/KnowledgeBaseagent/listAll.do");
		BaseRequestParams params = new BaseRequestParams(url);
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Construction>>>(){
			@Override
			public void onSuccess(JsonResponse<ArrayList<Construction>> result) {
				progress.dismiss();
				// A null body and code 0 both stop here with a toast. Other codes go to the
				// listeners with this path.
				if(result == null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getMessage());
				}else{
					OnMessageResponse("app/express/open/v1/KnowledgeBaseagent/listAll.do",result);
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
	 * Same flow as getConstructionListAll but against listN.do. Listeners separate the two replies
	 * only by the path passed to OnMessageResponse.
	 */
	public void getConstructionListN() {
		String url = BaseRequestParams.bulidFullServerUrl("app/express/open/v1/KnowledgeBaseagent/listN.do");
		BaseRequestParams params = new BaseRequestParams(url);
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Construction>>>(){
			@Override
			public void onSuccess(JsonResponse<ArrayList<Construction>> result) {
				progress.dismiss();
				if(result == null){
					ViewInject.toast("数据获取错误!");
				}else if(result.getCode()==0){
					ViewInject.toast("数据获取错误!"+result.getMessage());
				}else{
					OnMessageResponse("app/express/open/v1/KnowledgeBaseagent/listN.do",result);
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
	 * 施工环节：某一施工内容的，或（不给施工内容时）全部
	 */
	public void getConstructionFiledList(ConstructionFiledParameter parameter) {
		// The empty anonymous Reply subclass keeps the full generic type
		// JsonResponse<ArrayList<ConstructionFiled>> readable through reflection on its
		// superclass. The parameter's JSON is sent as the request body.
		post(ApiConst.CONSTRUCTION_FILED_LISTALL, parameter.toJson(), new Reply<JsonResponse<ArrayList<ConstructionFiled>>>() {
		});
	}
}
