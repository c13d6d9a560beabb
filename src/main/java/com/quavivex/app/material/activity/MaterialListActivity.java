/*
 * Base for the module's list screens. initData builds the subclass adapter and wires the
 * XListView. onRefresh and onLoadMore set the index on the one shared currentPage and call the
 * subclass getList, whose reply the subclass passes to onPage. Row taps go to onItem, and showMenu
 * offers edit and a confirmed remove, both hooks that subclasses override. Subclasses call
 * super.initData first, because onPage needs the mAdapter created there.
 */
package com.quavivex.app.material.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.Entity;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.SelectMenuPopupWindow;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 本模块新写的列表页的共同部分：分页（第 1 页替换、之后追加，不足 10 条不再加载更多），
 * 点一行交给 onItem，行操作菜单“编辑/删除”
 */
public abstract class MaterialListActivity<T extends Entity> extends QuaviVexActivity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	protected XListView xlistView;

	/**
	 * Shared with the adapter: subclasses hand this list to createAdapter, and onPage changes it
	 * in place before notifying.
	 */
	protected ArrayList<T> items = new ArrayList<T>();
	private QuaviVexAdapter mAdapter;
	private Page currentPage = new Page();
	/**
	 * Index of the last page that arrived; onLoadMore asks for the one after it, e.g. after pages
	 * 1 and 2 it asks for 3.
	 */
	private int loadedPageIndex = 0;
	private SelectMenuPopupWindow menuWindow;

	@Override
	public void initData() {
		mAdapter = createAdapter();
		xlistView.setEmptyView(null);
		// Load-more stays off until the first page shows whether more rows may exist.
		xlistView.setPullLoadEnable(false);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Positions count the header row, so the item comes from the list view's own
				// adapter instead of items; a row with no item is ignored.
				T item = (T) xlistView.getAdapter().getItem(arg2);
				if (item != null) {
					onItem(item);
				}
			}
		});
	}

	protected abstract QuaviVexAdapter createAdapter();

	/**
	 * 请求这一页
	 */
	protected abstract void getList(Page page);

	protected void onItem(T item) {
	}

	/**
	 * 一页数据到了
	 */
	protected void onPage(ArrayList<T> content) {
		xlistView.setPullLoadEnable(content.size() >= AppConst.PAGE_COUNT);
		// The index is read from currentPage, that is, from the latest request.
		if (currentPage.getCurrentPageIndex() == 1) {
			items.clear();
		}
		loadedPageIndex = currentPage.getCurrentPageIndex();
		items.addAll(content);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		getList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		getList(currentPage);
	}

	/**
	 * 行操作菜单：1 编辑，2 删除（先确认）
	 */
	protected void showMenu(final T item) {
		menuWindow = new SelectMenuPopupWindow(item.getName(), this, new String[] { "编辑", "删除" },
				new SelectMenuPopupWindow.OnMenuClickListener() {
					@Override
					public void onClick(View v, int flag) {
						menuWindow.dismiss();
						// Any flag other than 1 takes the delete path.
						if (flag == 1) {
							edit(item);
							return;
						}
						ZtConfirmDialog ztConfirmDialog = new ZtConfirmDialog(MaterialListActivity.this);
						ztConfirmDialog.setTitle("您确定删除“" + item.getName() + "”吗？");
						ztConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
							@Override
							public void onOK(View v) {
								remove(item);
							}
						});
						ztConfirmDialog.show();
					}
				});
		menuWindow.showAtLocation(xlistView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	protected void edit(T item) {
	}

	protected void remove(T item) {
	}
}
