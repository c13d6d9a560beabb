/*
 * Choose dialog for material categories that loads its own items. The constructor asks the server
 * for every category and registers the dialog as the listener. When the list-all reply arrives,
 * its content becomes the dialog data. Until then the dialog holds whatever data the base class
 * starts with.
 */
package com.quavivex.app.material.widget;

import android.content.Context;

import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.app.material.request.MaterialCategoryRequest;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;

import java.util.ArrayList;

/**
 * 物资类别选择对话框：自己向服务器取全部类别
 */
public class ZtMaterialCategoryChooseDialog extends ZtChooseDialog<MaterialCategory> implements BusinessCallBack {

	public ZtMaterialCategoryChooseDialog(Context context) {
		super(context);
		MaterialCategoryRequest materialCategoryRequest = new MaterialCategoryRequest(getContext());
		// The listener is registered before the request is sent, so the reply has a listener to
		// reach.
		materialCategoryRequest.addResponseListener(this);
		materialCategoryRequest.getMaterialCategoryListAll();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		// Matching on the path suffix means only the list-all reply fills the dialog, and any
		// other URL passed to this listener is ignored.
		if (url.endsWith(ApiConst.MATERIAL_CATEGORY_LISTALL)) {
			setData(((JsonResponse<ArrayList<MaterialCategory>>) result).getContent());
		}
	}
}
