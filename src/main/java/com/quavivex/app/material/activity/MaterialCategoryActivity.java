/*
 * Lists material categories page by page and edits their names through CommonUpdateSimpleActivity.
 * edit records the row in editing and starts that screen for a result. onActivityResult then
 * builds a category from the returned name: a save when editing is null, otherwise an update with
 * the old id. Every save, update or remove reply reloads page 1.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;

import com.quavivex.app.material.adapter.MaterialCategory1Adapter;
import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.app.material.request.MaterialCategoryRequest;
import com.quavivex.base.ApiConst;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.R;
import com.quavivex.community.activity.CommonUpdateSimpleActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;

/**
 * 物资类别：分页列表；名称在 CommonUpdateSimpleActivity 里填写，新增、编辑与删除
 */
@ContentView(R.layout.activity_app_material_xlist)
public class MaterialCategoryActivity extends MaterialListActivity<MaterialCategory> {

	private MaterialCategoryRequest materialCategoryRequest;
	/** 正在编辑的类别；新增时为空 */
	private MaterialCategory editing;

	@Override
	public void initWidget() {
		setWindowOperateType(2);
		setWindowTitle("物资类别");
		super.initWidget();
	}

	@Override
	public void initData() {
		super.initData();
		materialCategoryRequest = new MaterialCategoryRequest(this);
		materialCategoryRequest.addResponseListener(this);
		// The list is loaded once here, not on resume; later reloads come from the replies handled
		// below.
		onRefresh(1);
	}

	@Override
	protected QuaviVexAdapter createAdapter() {
		return new MaterialCategory1Adapter(this, items);
	}

	@Override
	protected void getList(Page page) {
		materialCategoryRequest.getMaterialCategoryList(page);
	}

	@Override
	protected void onItem(MaterialCategory item) {
		showMenu(item);
	}

	@Override
	public void onAdd(Object result) {
		super.onAdd(result);
		// Passing null clears editing, so the returned name is saved as a new category.
		edit(null);
	}

	@Override
	protected void edit(MaterialCategory item) {
		// Kept across the round trip to CommonUpdateSimpleActivity; onActivityResult reads it to
		// choose between save and update.
		editing = item;
		Intent intent = new Intent(this, CommonUpdateSimpleActivity.class);
		intent.putExtra(CommonUpdateSimpleActivity.EXTRAS_TITLE, "物资类别");
		// A new category opens with an empty name.
		intent.putExtra(CommonUpdateSimpleActivity.EXTRAS_CONTENT, item == null ? "" : item.getName());
		startActivityForResult(intent, 1);
	}

	@Override
	protected void remove(MaterialCategory item) {
		materialCategoryRequest.getMaterialCategoryRemove(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CommonUpdateSimpleActivity 保存时回 2
		if (resultCode != 2) {
			return;
		}
		String name = data.getStringExtra(CommonUpdateSimpleActivity.EXTRAS_CONTENT).trim();
		// The name was trimmed first, so a name made only of spaces is rejected here without a
		// request.
		if (StringUtils.isNullOrEmpty(name)) {
			org.kymjs.kjframe.ui.ViewInject.toast("请输入类别名称");
			return;
		}
		MaterialCategory category = new MaterialCategory();
		category.setName(name);
		if (editing == null) {
			materialCategoryRequest.getMaterialCategorySave(category);
		} else {
			// The update carries only the id and the new name, not the other fields of the edited
			// row.
			category.setId(editing.getId());
			materialCategoryRequest.getMaterialCategoryUpdate(category);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith(ApiConst.MATERIAL_CATEGORY_LIST)) {
			onPage(((JsonResponse<ArrayList<MaterialCategory>>) result).getContent());
		}
		if (url.endsWith(ApiConst.MATERIAL_CATEGORY_SAVE) || url.endsWith(ApiConst.MATERIAL_CATEGORY_UPDATE)) {
			org.kymjs.kjframe.ui.ViewInject.toast("保存成功");
			onRefresh(1);
		}
		if (url.endsWith(ApiConst.MATERIAL_CATEGORY_REMOVE)) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			onRefresh(1);
		}
	}
}
