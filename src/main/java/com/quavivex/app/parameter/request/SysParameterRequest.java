/*
 * Fetches one group of system parameters from whatever path the caller gives, so one method serves
 * every parameter list.
 */
package com.quavivex.app.parameter.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.mine.financetype.model.SysParameter;

import java.util.ArrayList;

/**
 * 系统参数请求：按路径取一类参数（计划等级、安全检查类型）
 */
public class SysParameterRequest extends BaseRequest {

	public SysParameterRequest(Context ctx) {
		super(ctx);
	}

	public void getSysParameterList(String path) {
		// The body is a new empty SysParameter; only the path decides which group comes back.
		post(path, new SysParameter().toJson(), new Reply<JsonResponse<ArrayList<SysParameter>>>() {
		});
	}
}
