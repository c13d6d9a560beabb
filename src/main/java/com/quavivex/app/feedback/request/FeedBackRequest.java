/*
 * Sends one feedback entry to the save endpoint as JSON and expects a single FeedBack back, which
 * reaches the listeners added to the request.
 */
package com.quavivex.app.feedback.request;

import android.content.Context;

import com.quavivex.app.feedback.model.FeedBack;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;

/**
 * 意见反馈请求
 */
public class FeedBackRequest extends BaseRequest {

	public FeedBackRequest(Context ctx) {
		super(ctx);
	}

	public void getFeedBackSave(FeedBack feedBack) {
		post(ApiConst.SAVE_FEEDBACK, feedBack.toJson(), new Reply<JsonResponse<FeedBack>>() {
		});
	}
}
