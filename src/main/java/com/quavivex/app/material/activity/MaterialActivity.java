/*
 * Lists materials page by page on top of MaterialListActivity, with a name search, editing and
 * deleting. getList chooses between the paged list and the unpaged name search from the search
 * box. OnMessageResponse sends either reply into onPage and reloads page 1 after a delete. Adding
 * and editing happen in MaterialAddActivity, and onResume reloads page 1 each time, so changes
 * made there show on return.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.material.adapter.Material1Adapter;
import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.request.MaterialRequest;
import com.quavivex.base.ApiConst;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 物资信息：分页列表，按名称搜索；新增、编辑（MaterialAddActivity）与删除
 */
@ContentView(R.layout.activity_app_material_list)
public class MaterialActivity extends MaterialListActivity<Material> {

	@ViewInject(R.id.etSearch)
	private EditText etSearch;

	private MaterialRequest materialRequest;

	@Event(R.id.tvSearch)
	private void getSearch(View view) {
		// A search restarts from page 1; getList reads the box itself.
		onRefresh(1);
	}

	@Override
	public void initWidget() {
		setWindowOperateType(2);
		setWindowTitle("物资信息");
		super.initWidget();
	}

	@Override
	public void initData() {
		super.initData();
		materialRequest = new MaterialRequest(this);
		materialRequest.addResponseListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onRefresh(1);
	}

	@Override
	protected QuaviVexAdapter createAdapter() {
		// Passing no callback makes Material1Adapter use the plain two-line row without the add
		// button.
		return new Material1Adapter(this, items, null);
	}

	/**
	 * 有搜索词时按名称搜索（不分页），否则取列表的这一页
	 */
	@Override
	protected void getList(Page page) {
		String name = etSearch.getText().toString().trim();
		if (StringUtils.isNullOrEmpty(name)) {
			materialRequest.getMaterialList(page);
		} else {
			Material m = new Material();
			m.setName(name);
			materialRequest.getMaterialSearch(m);
		}
	}

	@Override
	protected void onItem(Material item) {
		showMenu(item);
	}

	@Override
	protected void edit(Material item) {
		Intent intent = new Intent(getApplicationContext(), MaterialAddActivity.class);
		// MaterialAddActivity reads this with getLongExtra and switches to edit mode when it is
		// present; the id passes through its string form to become a Long.
		intent.putExtra("materialId", Long.valueOf(item.getId() + ""));
		startActivity(intent);
	}

	@Override
	protected void remove(Material item) {
		materialRequest.getMaterialRemove(item);
	}

	@Override
	public void onAdd(Object result) {
		super.onAdd(result);
		startActivity(MaterialAddActivity.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith(ApiConst.MATERIAL_LIST) || url.endsWith(ApiConst.MATERIAL_SEARCH)) {
			if (url.endsWith(ApiConst.MATERIAL_SEARCH)) {
				// The search ignores the page, so a search sent by onLoadMore would reach onPage
				// with an index above 1 and be appended; clearing first makes every search reply
				// replace the list.
				items.clear();
			}
			onPage(((JsonResponse<ArrayList<Material>>) result).getContent());
		}
		if (url.endsWith(ApiConst.MATERIAL_REMOVE)) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			onRefresh(1);
		}
	}
}
