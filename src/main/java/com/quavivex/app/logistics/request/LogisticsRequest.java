/*
 * Fetches and updates the single logistics record through two relative endpoint paths. Both calls
 * post to the server, dismiss the shared progress dialog in every callback, and show a toast for a
 * missing result or code 0. Any other result is passed to OnMessageResponse tagged with its
 * relative path, which LogisticsActivity matches by suffix.
 */
package com.quavivex.app.logistics.request;

import android.content.Context;

import com.quavivex.app.logistics.model.Logistics;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 后勤管理模块
 *
 */
public class LogisticsRequest extends BaseRequest {

	public LogisticsRequest(Context context) {
		super(context);
	}
	
	/**
	 * 获取后勤信息
	 */
	public void getLogisticsList() {
		// No parameters are added, so the server decides which record to return.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/logisticsagent/detailone.do"));
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Logistics>>() {
			@Override
			public void onSuccess(JsonResponse<Logistics> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
					return;
				}
				// Code 0 is treated as an error; any other code forwards the reply to the
				// listeners.
				if (result.getCode() == 0)
					ViewInject.toast("数据获取错误!" + result.getMessage());
				else
					LogisticsRequest.this.OnMessageResponse("app/express/open/v1/logisticsagent/detailone.do", result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				// A network failure gets a toast only; the listener is not called, so the fields
				// keep their current text.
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
	 * 编辑保存后勤信息
	 */
	public void getLogisticsUpdate(Logistics logistics) {
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/logisticsagent/update.do"));
		// The whole record is sent as JSON, including fields the screen did not edit.
		params.addParameter("json", logistics.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Logistics>>() {
			@Override
			public void onSuccess(JsonResponse<Logistics> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
					return;
				}
				// Only a non-zero code reaches the listener, which then reloads the record.
				if (result.getCode() == 0)
					ViewInject.toast("数据获取错误!" + result.getMessage());
				else
					LogisticsRequest.this.OnMessageResponse("app/express/open/v1/logisticsagent/update.do", result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				// A failed save is not retried, and the edited fields keep their text for another
				// try.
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
