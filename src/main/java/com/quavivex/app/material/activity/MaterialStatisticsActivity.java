/*
 * Shows two report rows whose taps open CommonHorizontalMenuActivity with a list of report titles.
 * initData asks the server for both report lists. OnMessageResponse turns each reply into Menu
 * entries holding a name and an empty URL, stored in Menus1 or Menus2. A tap before its reply
 * arrives sends the empty list that the getter creates.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavivex.app.finance.model.Report;
import com.quavivex.app.finance.request.ReportRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.main.activity.CommonHorizontalMenuActivity;
import com.quavivex.mine.menu.model.Menu;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_material_statistics)
public class MaterialStatisticsActivity extends QuaviVexActivity {

	@ViewInject(R.id.relative_nailReport)
	private RelativeLayout relative_nailReport;
	@Event(R.id.relative_nailReport)
	private void getNailReport(View view){
		// Passes the current Menus1 under "CONTENT" and a fixed title under "TITLE". A reply
		// arriving after the tap does not change what was passed.
		Intent intent = new Intent(this,
				CommonHorizontalMenuActivity.class);
		intent.putExtra("CONTENT", getMenus1());
		intent.putExtra("TITLE", "甲供材料报表");
		startActivity(intent);
	}
	@ViewInject(R.id.relative_purchaseReport)
	private RelativeLayout relative_purchaseReport;
	@Event(R.id.relative_purchaseReport)
	private void getPurchaseReport(View view){
		Intent intent = new Intent(this,
				CommonHorizontalMenuActivity.class);
		intent.putExtra("CONTENT", getMenus2());
		intent.putExtra("TITLE", "自购材料报表");
		startActivity(intent);
	}

	private ArrayList<Menu> Menus1;
	private ArrayList<Menu> Menus2;
	private ReportRequest reportRequest;

	@Override
	public void initData() {
		reportRequest = new ReportRequest(this);
		// Registered before the two requests go out so both replies reach OnMessageResponse, in
		// whichever order they return.
		reportRequest.addResponseListener(this);
		reportRequest.getReportMaterialListByNail();
		reportRequest.getReportMaterialListByPurchase();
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
		// Sets the window title before delegating to the base initWidget.
		setWindowTitle("财务报表");
		super.initWidget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);

		// Both suffix checks run for every reply. A null content leaves the earlier list in place,
		// and an empty content list replaces it with no entries.
		if (url.endsWith("app/express/open/v1/reportagent/listMaterialAllByNail.do")) {
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) result;
			
			if(reponse.getContent()!=null){
				ArrayList<Menu> Menus = new ArrayList<Menu>();
				for(Report rc :reponse.getContent()){
					Menus.add(new Menu(rc.getName(),""));
				}
				setMenus1(Menus);
			}
			
		}
		if (url.endsWith("app/express/open/v1/reportagent/listMaterialAllByPurchase.do")) {
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) result;
			
			if(reponse.getContent()!=null){
				ArrayList<Menu> Menus = new ArrayList<Menu>();
				for(Report rc :reponse.getContent()){
					Menus.add(new Menu(rc.getName(),""));
				}
				setMenus2(Menus);
			}
			
		}
	}

	/**
	 * Never returns null. It creates and keeps an empty list until setMenus1 swaps in the list
	 * built from a reply.
	 */
	public ArrayList<Menu> getMenus1() {
		if (Menus1 == null) {
			Menus1 = new ArrayList<Menu>();
			
		}
		return Menus1;
	}

	public void setMenus1(ArrayList<Menu> menus1) {
		Menus1 = menus1;
	}

	/**
	 * Works like getMenus1 for the purchase list, lazily creating an empty list that setMenus2
	 * later replaces.
	 */
	public ArrayList<Menu> getMenus2() {
		if (Menus2 == null) {
			Menus2 = new ArrayList<Menu>();
			
		}
		return Menus2;
	}

	public void setMenus2(ArrayList<Menu> menus2) {
		Menus2 = menus2;
	}

}
