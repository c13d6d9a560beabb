/*
 * Posts list requests for the first page, a new Page, either to a path the caller gives or to the
 * plan list path.
 */
package com.quavivex.mine.info.request;

import android.content.Context;

import com.quavivex.app.plan.model.Plan;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.Entity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 我的文件、我的计划：取第一页
 */
public class MyInfoRequest extends BaseRequest {

	public MyInfoRequest(Context ctx) {
		super(ctx);
	}

	public void getList(String path) {
		// Any path that answers with a list of entities fits here, as the list screens built on
		// MyFileActivity use it.
		post(path, new Page().toJson(), new Reply<JsonResponse<ArrayList<Entity>>>() {
		});
	}

	public void getPlanList() {
		post(ApiConst.LIST_PLAN, new Page().toJson(), new Reply<JsonResponse<ArrayList<Plan>>>() {
		});
	}
}
