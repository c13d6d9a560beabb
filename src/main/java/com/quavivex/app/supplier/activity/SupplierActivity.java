/*
 * Shows a paged, pull-to-refresh list of suppliers and opens the detail or add screen from it.
 * Page requests go out through SupplierRequest with the shared currentPage object, and every
 * response comes back to OnMessageResponse. That handler reads the page index still held in
 * currentPage to decide whether to clear the list or append to it. loadedPageIndex records the
 * last page that returned content, so load-more continues from there. onResume resets to page 1,
 * so the list is rebuilt whenever the screen comes back into view.
 */
package com.quavivex.app.supplier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.supplier.adapter.SupplierAdapter;
import com.quavivex.app.supplier.model.Supplier;
import com.quavivex.app.supplier.request.SupplierRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_supplier_list)
public class SupplierActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	/**
	 * 请求实例
	 */
	private SupplierRequest supplierRequest;
	/**
	 * 数据列表
	 */
	private ArrayList<Supplier> items = new ArrayList<>();

	/**
	 * 当前页
	 */
	private Page currentPage = new Page();
	/**
	 * Index of the last page whose response carried content. It stays unchanged when a response
	 * has no content, so load-more asks for the same next page again. Example: after pages 1 and 2
	 * have loaded it is 2, and load-more requests page 3.
	 */
	private int loadedPageIndex = 0;

	/**
	 * 列表适配器
	 */
	private SupplierAdapter mAdapter;

	@Override
	public void initData() {
		supplierRequest = new SupplierRequest(this);
		// Registers this activity so list responses reach OnMessageResponse.
		supplierRequest.addResponseListener(this);
		mAdapter = new SupplierAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		supplierRequest.getSupplierList(currentPage);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (xlistView.getAdapter() != null) {
					Supplier supplier = (Supplier) xlistView.getAdapter()
							.getItem(arg2);
					if (supplier != null) {
						Intent intent = new Intent(getApplicationContext(),
								SupplierDetailActivity.class);
						Bundle b = new Bundle();
						// The supplier id is handed over as the "supplierId" extra, which
						// SupplierDetailActivity reads in initData and onResume.
						b.putLong("supplierId",
								Long.valueOf(supplier.getId() + ""));
						intent.putExtras(b);
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	@Override
	public void initWidget() {
		setWindowTitle("供应商");
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Only list responses are handled here; responses for other URLs go to the base class
		// alone.
		if (url.endsWith("app/express/open/v1/supplieragent/list.do")) {
			JsonResponse<ArrayList<Supplier>> reponse = (JsonResponse<ArrayList<Supplier>>) result;
			// A missing page or one with fewer than 10 items counts as the last page, so
			// pull-to-load is switched off; a full page switches it back on. For example, 7 returned
			// items means no further page is asked for.
			if (reponse.getContent() == null
					|| (reponse.getContent() != null && reponse.getContent()
							.size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// Page 1 means a refresh or first load, so the old rows are dropped before the new
			// ones are added; any other page appends.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (Supplier con : reponse.getContent()) {
					items.add(con);
				}
			}
			// Called even when nothing was added, so a page-1 response without content shows the
			// cleared list as empty.
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		// Neither callback uses the id argument; a refresh always restarts from page 1.
		currentPage.setCurrentPageIndex(1);
		supplierRequest.getSupplierList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// Each load-more asks for the page after the last one loaded.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		supplierRequest.getSupplierList(currentPage);
	}

	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(),
				SupplierAddActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading page 1 here means rows added, changed or removed in the add, detail or update
		// screens show up on return. Pull-load is re-enabled until the response decides otherwise.
		currentPage.setCurrentPageIndex(1);
		supplierRequest.getSupplierList(currentPage);
		xlistView.setPullLoadEnable(true);
	}
}
