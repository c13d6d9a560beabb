/*
 * Sends the category calls. Each method posts an ApiConst path with a JSON body and an empty
 * anonymous Reply subclass, whose type argument names the expected reply: a category list or one
 * category. Replies reach listeners added with addResponseListener, which tell them apart by URL,
 * as the category dialog does.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 物资类别
 */
public class MaterialCategoryRequest extends BaseRequest {

	public MaterialCategoryRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialCategoryListAll() {
		// The body is an empty string, since the full list needs no page or filter.
		post(ApiConst.MATERIAL_CATEGORY_LISTALL, "", new Reply<JsonResponse<ArrayList<MaterialCategory>>>() {});
	}

	public void getMaterialCategoryList(Page page) {
		// Pages through categories, unlike listAll, which fetches every category in one call.
		post(ApiConst.MATERIAL_CATEGORY_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<MaterialCategory>>>() {});
	}

	public void getMaterialCategorySave(MaterialCategory category) {
		post(ApiConst.MATERIAL_CATEGORY_SAVE, category.toJson(), new Reply<JsonResponse<MaterialCategory>>() {});
	}

	public void getMaterialCategoryUpdate(MaterialCategory category) {
		post(ApiConst.MATERIAL_CATEGORY_UPDATE, category.toJson(), new Reply<JsonResponse<MaterialCategory>>() {});
	}

	public void getMaterialCategoryRemove(MaterialCategory category) {
		post(ApiConst.MATERIAL_CATEGORY_REMOVE, category.toJson(), new Reply<JsonResponse<MaterialCategory>>() {});
	}
}
