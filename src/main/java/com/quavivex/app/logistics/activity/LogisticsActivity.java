/*
 * Loads one logistics record into six text fields and saves the edited text back to the server.
 * initData creates a LogisticsRequest, registers this activity as its listener and asks for the
 * record, and the reply reaches OnMessageResponse, which fills the fields. onSave copies the field
 * text into the held Logistics and posts an update, and the update reply reloads through initData.
 * The button opens BuyFoodActivity, and refresh or load-more only move the page index before
 * asking for the same record again.
 */
package com.quavivex.app.logistics.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.logistics.model.Logistics;
import com.quavivex.app.logistics.request.LogisticsRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 后勤管理主页
 *
 */
@ContentView(R.layout.activity_app_logistics_update)
public class LogisticsActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.etKitchenRules)
	private TextView etKitchenRules;
	@ViewInject(R.id.etMealStandard)
	private TextView etMealStandard;
	@ViewInject(R.id.etSanitation)
	private TextView etSanitation;
	@ViewInject(R.id.etSafety)
	private TextView etSafety;
	@ViewInject(R.id.etLeague)
	private TextView etLeague;
	@ViewInject(R.id.etDorm)
	private TextView etDorm;
	/**
	 * Only onRefresh and onLoadMore change this index, and no request here sends it.
	 */
	private Page currentPage = new Page();
	/**
	 * Holds the last fetched record, so onSave sends its other fields with the edited text; each
	 * non-empty detail reply replaces it.
	 */
	private Logistics logistics = new Logistics();
	private LogisticsRequest logisticsRequest;
	
	@Override
	public void initData() {
		// Each call, including the reload after a save, builds a new request object and registers
		// this activity on it again.
		logisticsRequest = new LogisticsRequest(this);
		logisticsRequest.addResponseListener(this);
		logisticsRequest.getLogisticsList();
	}

	@Event(R.id.btn_buy_food)
	private void getClick(View v){
		Intent intent = new Intent(getApplicationContext(), BuyFoodActivity.class);
		startActivity(intent);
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
		setWindowTitle("后勤管理");
		setWindowOperateType(3);
		super.initWidget();
	}
	
	@Override
	public void onSave(Object obj) {
		// The server receives the text as shown, with no trimming or checks; an empty field is
		// sent as an empty string.
		logistics.setKitchenRules(etKitchenRules.getText().toString());
		logistics.setMealStandard(etMealStandard.getText().toString());
		logistics.setSanitation(""+ etSanitation.getText());
		logistics.setDorm(""+ etDorm.getText());
		logistics.setSafety(""+ etSafety.getText());
		logistics.setLeague(""+ etLeague.getText());
		logisticsRequest.getLogisticsUpdate(logistics);
	}

	@Override
	public void OnMessageResponse(String url, Object jo) {
		super.OnMessageResponse(url, jo);
		// Replies are matched by path suffix because the request objects forward only the relative
		// endpoint path.
		if (url.endsWith("app/express/open/v1/logisticsagent/update.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
			// Reloading fetches the saved record back, so the fields show what the server stored.
			initData();
		}
		if (url.endsWith("app/express/open/v1/logisticsagent/detailone.do")) {
			JsonResponse<Logistics> reponse = (JsonResponse<Logistics>) jo;
			// An empty reply leaves both the fields and the held record unchanged.
			if (reponse.getContent() == null) {
				return;
			}
			logistics = reponse.getContent();
			etKitchenRules.setText(logistics.getKitchenRules());
			etMealStandard.setText(logistics.getMealStandard());
			etSanitation.setText(logistics.getSanitation());
			etDorm.setText(logistics.getDorm());
			etSafety.setText(logistics.getSafety());
			etLeague.setText(logistics.getLeague());
		}
	}

	@Override
	public void onRefresh(int id) {
		// Refresh resets the index to 1, but the detail request takes no page.
		currentPage.setCurrentPageIndex(1);
		logisticsRequest.getLogisticsList();
	}

	@Override
	public void onLoadMore(int id) {
		// Example: index 1 becomes 2; the request still fetches the same single record.
		currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex()+1);
		logisticsRequest.getLogisticsList();
	}
}
