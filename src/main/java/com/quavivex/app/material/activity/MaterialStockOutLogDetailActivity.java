/*
 * Shows one stock-out record: a header with its date and item count, and a paged list of that
 * record's items fetched from the server. The record id comes from the launching intent's
 * "materialStockOutLogId" extra. initData, onRefresh and onLoadMore each build the same two
 * requests from that id: one for the record header and one for a page of items. Both replies
 * arrive in OnMessageResponse, which tells them apart by URL suffix. The shared currentPage and
 * loadedPageIndex decide whether a list reply replaces or extends the rows the adapter shows.
 */
package com.quavivex.app.material.activity;

import android.widget.TextView;

import com.quavivex.app.material.adapter.MaterialStockOutLogDetailAdapter;
import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.app.material.model.MaterialStockOutLogItem;
import com.quavivex.app.material.model.MaterialStockOutLogParameter;
import com.quavivex.app.material.request.MaterialStockOutLogDetailRequest;
import com.quavivex.app.material.request.MaterialStockOutLogRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_materialstockoutlog_detail)
public class MaterialStockOutLogDetailActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	private MaterialStockOutLogDetailRequest materialStockOutLogDetailRequest;
	private MaterialStockOutLogRequest materialStockOutLogRequest;
	@ViewInject(R.id.tvStockOutTime)
	private TextView tvStockOutTime;
	@ViewInject(R.id.tvNumber)
	private TextView tvNumber;
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	
	/**
	 * This list is handed to the adapter in initData, so it has to be changed in place with clear
	 * and add, followed by notifyDataSetChanged; assigning a new list would leave the adapter
	 * showing the old one.
	 */
	private ArrayList<MaterialStockOutLogItem> items = new ArrayList<MaterialStockOutLogItem>();
	private MaterialStockOutLogDetailAdapter mAdapter;
	/**
	 * The same Page instance goes into every list request, and OnMessageResponse reads its index
	 * back to decide whether a reply is a first page.
	 */
	private Page currentPage = new Page();
	/**
	 * The last page whose reply had content, starting at 0. Example: once page 1 arrives this is 1
	 * and load-more asks for page 2; if the page-2 reply has null content it stays 1, so the next
	 * load-more asks for page 2 again.
	 */
	private int loadedPageIndex = 0;
	
	@Override
	public void initWidget() {
		setWindowTitle("出库记录明细");
		super.initWidget();
	}

	@Override
	public void initData() {
		materialStockOutLogRequest = new MaterialStockOutLogRequest(this);
		materialStockOutLogRequest.addResponseListener(this);
		
		materialStockOutLogDetailRequest = new MaterialStockOutLogDetailRequest(this);
		materialStockOutLogDetailRequest.addResponseListener(this);
		mAdapter = new MaterialStockOutLogDetailAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		// Registers this activity for the onRefresh and onLoadMore callbacks below.
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		
		// The launching intent must carry extras; if only this key is missing, the id falls back
		// to 0.
		long materialStockOutLogId = getIntent().getExtras().getLong("materialStockOutLogId", 0);
		MaterialStockOutLog materialStockOutLog = new MaterialStockOutLog();
		materialStockOutLog.setId(materialStockOutLogId);
		// Header request; its reply fills the date and item-count labels.
		materialStockOutLogRequest.getMaterialStockOutLogInfo(materialStockOutLog);
		
		MaterialStockOutLogParameter materialStockOutLogParameter = new MaterialStockOutLogParameter();
		materialStockOutLogParameter.setMaterialStockOutLog(materialStockOutLog);
		materialStockOutLogParameter.setPage(currentPage);
		// Items request for whatever index currentPage holds at this point.
		materialStockOutLogDetailRequest.getMaterialStockOutLogDetailList(materialStockOutLogParameter);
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
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Both requests report through this one callback, so each branch handles only the reply
		// whose URL ends with its endpoint.
		if (url.endsWith("app/express/open/v1/materialagent/infoMaterialStockOutLog.do")) {
			JsonResponse<MaterialStockOutLog> reponse = (JsonResponse<MaterialStockOutLog>) result;
			if (reponse.getContent() != null) {
				MaterialStockOutLog msl = reponse.getContent();
				tvStockOutTime.setText("日期："+DateUtils.format(msl.getStockOutTime(), "yyyy.MM.dd"));
				// The count is the size of the item list inside the header record, not the number
				// of rows paged in so far.
				tvNumber.setText("本次出库物资："+msl.getItems().size()+"项");
			}
		}
		if (url.endsWith("app/express/open/v1/materialagent/listMaterialStockOutLogDetail.do")) {
			JsonResponse<ArrayList<MaterialStockOutLogItem>> reponse = (JsonResponse<ArrayList<MaterialStockOutLogItem>>) result;
			// A null reply or one shorter than a full page means there is nothing more to fetch,
			// so pull-to-load is switched off; a full page leaves it as it was.
			if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			}
			// Index 1 marks a first load or a refresh, so old rows are dropped. This runs even
			// when content is null, so a refresh with an empty reply leaves the list empty.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				// Advances only when content arrived, so onLoadMore retries the same page after an
				// empty reply.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for(MaterialStockOutLogItem m : reponse.getContent()) {
					items.add(m);
				}
			}
			// Runs for every list reply, so a list that was just cleared is redrawn as well.
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		// Restarts at page 1 and re-enables loading, which an earlier short page may have switched
		// off.
		currentPage.setCurrentPageIndex(1);
		xlistView.setPullLoadEnable(true);
		
		long materialStockOutLogId = getIntent().getExtras().getLong("materialStockOutLogId", 0);
		MaterialStockOutLog materialStockOutLog = new MaterialStockOutLog();
		materialStockOutLog.setId(materialStockOutLogId);
		// A refresh reloads the header as well as the rows.
		materialStockOutLogRequest.getMaterialStockOutLogInfo(materialStockOutLog);
		
		MaterialStockOutLogParameter materialStockOutLogParameter = new MaterialStockOutLogParameter();
		materialStockOutLogParameter.setMaterialStockOutLog(materialStockOutLog);
		materialStockOutLogParameter.setPage(currentPage);
		materialStockOutLogDetailRequest.getMaterialStockOutLogDetailList(materialStockOutLogParameter);
	}

	@Override
	public void onLoadMore(int id) {
		// Counts from the last page that actually loaded, not from currentPage, so repeated pulls
		// before a reply arrives all ask for the same page.
		currentPage.setCurrentPageIndex(loadedPageIndex+1);
		
		long materialStockOutLogId = getIntent().getExtras().getLong("materialStockOutLogId", 0);
		MaterialStockOutLog materialStockOutLog = new MaterialStockOutLog();
		materialStockOutLog.setId(materialStockOutLogId);
		// Each load-more also fetches the header again, which rewrites the two labels.
		materialStockOutLogRequest.getMaterialStockOutLogInfo(materialStockOutLog);
		
		MaterialStockOutLogParameter materialStockOutLogParameter = new MaterialStockOutLogParameter();
		materialStockOutLogParameter.setMaterialStockOutLog(materialStockOutLog);
		materialStockOutLogParameter.setPage(currentPage);
		materialStockOutLogDetailRequest.getMaterialStockOutLogDetailList(materialStockOutLogParameter);
	}

}
