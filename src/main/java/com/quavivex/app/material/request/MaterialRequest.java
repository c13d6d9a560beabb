/*
 * Sends the material calls: three stock lists by category, a paged list, a search, and detail,
 * save, update and remove. Each posts JSON to its own ApiConst path with an anonymous Reply that
 * names the reply type. The list calls expect a list of Material and the others expect one.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.model.MaterialAndCategoryParameter;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 物资信息与按类别查物资（库存、可入库、可出库）
 */
public class MaterialRequest extends BaseRequest {

	/**
	 * The constructor only passes the context on.
	 */
	public MaterialRequest(Context ctx) {
		super(ctx);
	}

	/**
	 * The three by-category lists send the same parameter type and differ only in path. A listener
	 * must therefore check the URL to know whether inventory, stock-in or stock-out materials
	 * arrived.
	 */
	public void getMaterialInventoryListByCategory(MaterialAndCategoryParameter p) {
		post(ApiConst.MATERIAL_INVENTORY_BYCATEGORY_LIST, p.toJson(), new Reply<JsonResponse<ArrayList<Material>>>() {});
	}

	public void getMaterialInListByCategory(MaterialAndCategoryParameter p) {
		post(ApiConst.MATERIAL_IN_BYCATEGORY_LIST, p.toJson(), new Reply<JsonResponse<ArrayList<Material>>>() {});
	}

	public void getMaterialOutListByCategory(MaterialAndCategoryParameter p) {
		post(ApiConst.MATERIAL_OUT_BYCATEGORY_LIST, p.toJson(), new Reply<JsonResponse<ArrayList<Material>>>() {});
	}

	public void getMaterialList(Page page) {
		post(ApiConst.MATERIAL_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<Material>>>() {});
	}

	/**
	 * Search sends a whole Material as the filter and expects a list back, while detail sends the
	 * same shape and expects one.
	 */
	public void getMaterialSearch(Material material) {
		post(ApiConst.MATERIAL_SEARCH, material.toJson(), new Reply<JsonResponse<ArrayList<Material>>>() {});
	}

	public void getMaterialDetail(Material material) {
		post(ApiConst.MATERIAL_DETAIL, material.toJson(), new Reply<JsonResponse<Material>>() {});
	}

	public void getMaterialSave(Material material) {
		// Save, update and remove each post the whole material and expect one material back.
		post(ApiConst.MATERIAL_SAVE, material.toJson(), new Reply<JsonResponse<Material>>() {});
	}

	public void getMaterialUpdate(Material material) {
		post(ApiConst.MATERIAL_UPDATE, material.toJson(), new Reply<JsonResponse<Material>>() {});
	}

	public void getMaterialRemove(Material material) {
		post(ApiConst.MATERIAL_REMOVE, material.toJson(), new Reply<JsonResponse<Material>>() {});
	}
}
