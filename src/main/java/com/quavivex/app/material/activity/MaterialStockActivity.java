/*
 * Shows the materials of one chosen category with their stock, page by page. Nothing loads until a
 * category is picked: getList sends no request while category is null, and each pick reloads page
 * 1. Subclasses change the request through getListByCategory and add a per-row add button through
 * getCallback.
 */
package com.quavivex.app.material.activity;

import android.view.View;
import android.widget.EditText;

import com.quavivex.app.material.adapter.Material1Adapter;
import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.model.MaterialAndCategoryParameter;
import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.app.material.request.MaterialRequest;
import com.quavivex.app.material.widget.ZtMaterialCategoryChooseDialog;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 物资库存：选一个类别，分页列出其物资与库存。入库、出库登记在此之上加选物资与保存
 */
@ContentView(R.layout.activity_app_materialstock_list)
public class MaterialStockActivity extends MaterialListActivity<Material> {

	@ViewInject(R.id.etCategory)
	private EditText etCategory;

	protected MaterialRequest materialRequest;
	private MaterialCategory category;

	@Event(R.id.etCategory)
	private void getCategory(View view) {
		ZtMaterialCategoryChooseDialog ztChooseDialog = new ZtMaterialCategoryChooseDialog(this);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<MaterialCategory>() {
			@Override
			public void onSelect(MaterialCategory obj) {
				etCategory.setText(obj.getName());
				// Kept for every later page request, including load-more.
				category = obj;
				onRefresh(1);
			}
		});
		ztChooseDialog.show();
	}

	@Override
	public void initWidget() {
		setWindowTitle("物资库存");
		super.initWidget();
	}

	@Override
	public void initData() {
		super.initData();
		materialRequest = new MaterialRequest(this);
		materialRequest.addResponseListener(this);
	}

	@Override
	protected QuaviVexAdapter createAdapter() {
		// createAdapter runs inside super.initData, so getCallback must not depend on state that a
		// subclass sets up after that call.
		return new Material1Adapter(this, items, getCallback());
	}

	/**
	 * 行上“添加”的回调；只查库存时没有
	 */
	protected QuaviVexAdapter.Callback getCallback() {
		return null;
	}

	@Override
	protected void getList(Page page) {
		// With no category the call returns quietly, so pull-to-refresh before a pick does
		// nothing.
		if (category != null) {
			MaterialAndCategoryParameter p = new MaterialAndCategoryParameter();
			p.setPage(page);
			p.setMaterialCategory(category);
			getListByCategory(p);
		}
	}

	protected void getListByCategory(MaterialAndCategoryParameter p) {
		materialRequest.getMaterialInventoryListByCategory(p);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// The match is on a URL suffix rather than one ApiConst value, so any by-category list
		// call a subclass makes is paged in, as long as its URL ends this way.
		if (url.endsWith("ByCategory.do")) {
			onPage(((JsonResponse<ArrayList<Material>>) result).getContent());
		}
	}
}
