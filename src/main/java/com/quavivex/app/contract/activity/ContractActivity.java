/*
 * Shows a paged list of contracts, filtered by a type value of 1 or 2 chosen from two tabs, with
 * pull-to-refresh and load-more. Every fetch wraps the shared currentPage and the current type in
 * a PageTypeParameter and calls ContractRequest.getContractList. The reply comes back in
 * OnMessageResponse, matched by URL suffix, which replaces or appends rows depending on the page
 * index set at that moment. Tapping a row opens the detail screen with the contract id, and the
 * add action opens the creation screen.
 */
package com.quavivex.app.contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivex.app.contract.adapter.ContractAdapter;
import com.quavivex.app.contract.model.Contract;
import com.quavivex.app.contract.request.ContractRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_contract_list)
public class ContractActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	@ViewInject(R.id.tab_group)
	private RadioGroup group;
	@ViewInject(R.id.tab_one)
	private RadioButton tab_one;
	@ViewInject(R.id.tab_two)
	private RadioButton tab_two;
	private ContractRequest contractRequest;
	private ArrayList<Contract> items = new ArrayList<Contract>();
	private ContractAdapter mAdapter;
	/**
	 * Filter sent with every list request: 1 for the first tab, 2 for the second. Refresh,
	 * load-more and resume read it back through getType.
	 */
	private int type;
	/**
	 * The single Page object passed into every request. Its index is also read when a response
	 * arrives, so whichever index was set last decides whether that response replaces or appends
	 * rows.
	 */
	private Page currentPage = new Page();
	/**
	 * Index of the last page whose reply carried content. It starts at 0 and is the base for
	 * onLoadMore.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initWidget() {

		setWindowOperateType(2);
		setWindowTitle("合同");
		super.initWidget();
	}

	@Override
	public void initData() {
		contractRequest = new ContractRequest(this);
		contractRequest.addResponseListener(this);
		mAdapter = new ContractAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (xlistView.getAdapter() != null) {
					Contract contract = (Contract) xlistView.getAdapter().getItem(position);
					if (contract != null) {
						Intent intent = new Intent(getApplicationContext(), ContractDetailActivity.class);
						Bundle bundle = new Bundle();
						// The id is turned into text and parsed back to a long, so it must print
						// as a number; an id of 42 becomes the extra 42L.
						bundle.putLong("contractId", Long.valueOf("" + contract.getId()));
						intent.putExtras(bundle);
						startActivity(intent);
					}

				}
			}
		});
		// First load uses type 1 with currentPage as it was constructed.
		setType(1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(1);

		contractRequest.getContractList(pageTypeParameter);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Re-enables load-more because the previous tab may have switched it off at its
				// last page.
				xlistView.setPullLoadEnable(true);
				if (tab_one.getId() == checkedId) {
					setType(1);
					// Resets to page 1 so the reply clears the other tab's rows instead of
					// appending to them.
					currentPage.setCurrentPageIndex(1);
					PageTypeParameter pageTypeParameter = new PageTypeParameter();
					pageTypeParameter.setPage(currentPage);
					pageTypeParameter.setTypeInt(1);
					contractRequest.getContractList(pageTypeParameter);
				} else if (tab_two.getId() == checkedId) {
					setType(2);
					currentPage.setCurrentPageIndex(1);
					PageTypeParameter pageTypeParameter = new PageTypeParameter();
					pageTypeParameter.setPage(currentPage);
					pageTypeParameter.setTypeInt(2);
					contractRequest.getContractList(pageTypeParameter);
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
	@SuppressWarnings("unchecked")
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/contractagent/list.do")) {
			JsonResponse<ArrayList<Contract>> reponse = (JsonResponse<ArrayList<Contract>>) result;
			// Switches load-more off when the content is null or holds fewer than
			// AppConst.PAGE_COUNT rows, treating a short page as the last. For example, with a
			// page size of 10, a reply of 7 rows ends paging.
			if ((reponse.getContent() == null) || (reponse.getContent() != null) && (reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			}
			// This check runs before the null check on the content, so a page-1 reply with no
			// content still empties the list.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				// Advances only when content is present, so a null reply leaves the index
				// unchanged and the next load-more asks for the same page again.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (Contract con : reponse.getContent()) {
					items.add(con);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		xlistView.setPullLoadEnable(true);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		contractRequest.getContractList(pageTypeParameter);
	}

	@Override
	public void onLoadMore(int id) {
		// Sets the shared index to the page after the last one loaded before the request is built,
		// for example 3 once page 2 has arrived.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		contractRequest.getContractList(pageTypeParameter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground reloads page 1 of the current type, so changes made on the
		// detail or add screens appear.
		currentPage.setCurrentPageIndex(1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		contractRequest.getContractList(pageTypeParameter);
		xlistView.setPullLoadEnable(true);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onAdd(Object result) {
		startActivity(ContractAddActivity.class);
	}
}
