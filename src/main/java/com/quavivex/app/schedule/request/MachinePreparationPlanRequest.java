/*
 * Requests MachinePreparationPlan data asynchronously: one parameterless POST to the advertisement
 * endpoint, whose JSON reply is parsed into a JsonResponse holding an ArrayList of plans and
 * forwarded with the path string to OnMessageResponse from BaseRequest.
 */
package com.quavivex.app.schedule.request;

import android.content.Context;

import com.quavivex.app.schedule.model.MachinePreparationPlan;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class MachinePreparationPlanRequest extends BaseRequest {

	public MachinePreparationPlanRequest(Context context) {
		super(context);
	}

	/**
	 * Returns as soon as the POST is queued; outcomes arrive only through the callback methods
	 * below.
	 */
	@SuppressWarnings("serial")
	public void getAdvertList() {

		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/advertisement.do"));
		
		x.http().post(mRequestParams, new Callback.CommonCallback<JsonResponse<ArrayList<MachinePreparationPlan>>>() {

			@Override
			public void onSuccess(JsonResponse<ArrayList<MachinePreparationPlan>> result) {
				progress.dismiss();
				// Stops on a null body or code 0 with an error toast; only other codes reach
				// OnMessageResponse.
				if (result == null) {
					ViewInject.toast("数据获取错误!");
					return;
				} else if (result.getCode() == 0) {
					ViewInject.toast("数据获取错误!" + result.getCode());
					return;
				}
				OnMessageResponse("app/express/open/v1/advertisement.do",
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
}
