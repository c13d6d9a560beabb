/*
 * Sends the purchase-list, detail, save, update and remove calls to the server. Each method posts
 * the argument's JSON under the key "json" to one relative endpoint path. Every callback ends by
 * dismissing the shared progress dialog. A missing result or a result code of 0 only shows a
 * toast; any other code is forwarded to OnMessageResponse with the same relative path, which
 * listeners match by suffix. Only the list call changes the caller's Page object on failure.
 */
package com.quavivex.app.logistics.request;

import android.content.Context;

import com.quavivex.app.logistics.model.BuyFood;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class BuyFoodRequest extends BaseRequest{
	
	public BuyFoodRequest(Context context) {
		super(context);
	}
	
	/**
	 * 获取采购列表
	 */
	public void getBuyFoodList(final Page page) {
		// The relative path is expanded to a full server address; the same path string is used
		// again to tag the reply.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/logisticsagent/listBuy.do"));
		// The page's JSON tells the server which slice of the list to return.
		params.addParameter("json", page.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<BuyFood>>>() {
			@Override
			public void onSuccess(JsonResponse<ArrayList<BuyFood>> result) {
				// Dismissed in every callback, including onFinished, so the dialog closes however
				// the call ends.
				progress.dismiss();
				if (result == null)
				{
					ViewInject.toast("数据获取错误!");
					return;
				}
				// Code 0 is treated as a failure and shows the server's message; the listener is
				// not called.
				if (result.getCode() == 0)
					ViewInject.toast("数据获取错误!" + result.getMessage());
				else
				{
					// This path must match the suffix a listener checks for, or the reply is
					// ignored.
					OnMessageResponse("app/express/open/v1/logisticsagent/listBuy.do", result);
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
				// Undoes a failed load-more: going from page 2 to 3 and failing sets the index
				// back to 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
				if (page.getCurrentPageIndex() > 1)
					page.setCurrentPageIndex(page.getCurrentPageIndex()-1);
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
	 * 获取采购详情
	 */
	public void getBuyFoodDetail(BuyFood buyFood) {
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/logisticsagent/detailBuy.do"));
		// The item's JSON identifies which purchase record to fetch.
		params.addParameter("json", buyFood.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<BuyFood>>() {
			@Override
			public void onSuccess(JsonResponse<BuyFood> result) {
				progress.dismiss();
				if (result == null)
				{
					ViewInject.toast("数据获取错误!");
					return;
				}
				if (result.getCode() == 0)
					ViewInject.toast("数据获取错误!" + result.getMessage());
				else
				{
					// Listeners receive a single BuyFood, not a list.
					OnMessageResponse("app/express/open/v1/logisticsagent/detailBuy.do", result);
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				// Unlike the list call, a failure changes no caller state.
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
	
	/*
	 * 保存采购信息
	 */
	public void getBuyFoodSave(BuyFood buyFood) {
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/logisticsagent/saveBuy.do"));
		// Sends the whole new item as JSON for the server to store.
		params.addParameter("json", buyFood.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<BuyFood>>() {
			@Override
			public void onSuccess(JsonResponse<BuyFood> result) {
				progress.dismiss();
				if (result == null)
				{
					ViewInject.toast("数据获取错误!");
					return;
				}
				if (result.getCode() == 0)
					ViewInject.toast("数据获取错误!" + result.getMessage());
				else
				{
					// The listener gets the saved item in the server's reply.
					OnMessageResponse("app/express/open/v1/logisticsagent/saveBuy.do", result);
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
	 * 编辑保存采购信息
	 */
	public void getBuyFoodUpdate(BuyFood buyFood) {
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/logisticsagent/updateBuy.do"));
		// Sends the edited item; the server uses its JSON to find the record to change.
		params.addParameter("json", buyFood.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<BuyFood>>() {
			@Override
			public void onSuccess(JsonResponse<BuyFood> result) {
				progress.dismiss();
				if (result == null)
				{
					ViewInject.toast("数据获取错误!");
					return;
				}
				if (result.getCode() == 0)
					ViewInject.toast("数据获取错误!" + result.getMessage());
				else
				{
					// Forwarded with the update path so listeners can tell it apart from a save.
					OnMessageResponse("app/express/open/v1/logisticsagent/updateBuy.do", result);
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
	 * 删除采购信息
	 */
	public void getBuyFoodRemove(BuyFood buyFood) {
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/logisticsagent/removeBuy.do"));
		// The item's JSON tells the server which purchase record to delete.
		params.addParameter("json", buyFood.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<BuyFood>>() {
			@Override
			public void onSuccess(JsonResponse<BuyFood> result) {
				progress.dismiss();
				if (result == null)
				{
					ViewInject.toast("数据获取错误!");
					return;
				}
				if (result.getCode() == 0)
					ViewInject.toast("数据获取错误!" + result.getMessage());
				else
				{
					// A remove reply is passed on only when the code is not 0.
					OnMessageResponse("app/express/open/v1/logisticsagent/removeBuy.do", result);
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
}
