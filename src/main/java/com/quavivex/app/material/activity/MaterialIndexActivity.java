/*
 * Shows the material module's entry screen, where each tapped row either starts another activity
 * or opens a server page. Most rows start a material activity by class. Three rows build a Menu
 * from a title and a URL on the configured server, and hand it to startActivityByMenu from the
 * base activity. Two report rows open CommonHorizontalMenuActivity with a list of Menu entries
 * under the "CONTENT" and "TITLE" extras. Those lists come from two ReportRequest calls made in
 * initData. Their replies arrive in OnMessageResponse and replace Menus1 and Menus2.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavivex.app.finance.model.Report;
import com.quavivex.app.finance.request.ReportRequest;
import com.quavivex.app.supplier.activity.SupplierActivity;
import com.quavivex.base.QuaviVexApp;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.main.activity.CommonHorizontalMenuActivity;
import com.quavivex.mine.menu.model.Menu;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_materialindex_list)
public class MaterialIndexActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {
	@ViewInject(R.id.linear_in)
	private LinearLayout linear_in;
	@ViewInject(R.id.relative_in)
	private RelativeLayout relative_in;
	@Event(R.id.relative_in)
	private void getIn(View view){
		// The Intent only names the target class, and startActivity is still called on this
		// activity, so the application context is enough to build it.
		Intent intent = new Intent(getApplicationContext(),
				MaterialStockInActivity.class);
		startActivity(intent);
	}
	@ViewInject(R.id.linear_out)
	private LinearLayout linear_out;
	@ViewInject(R.id.relative_out)
	private RelativeLayout relative_out;
	@Event(R.id.relative_out)
	private void getOut(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialStockOutActivity.class);
		startActivity(intent);
	}
	@ViewInject(R.id.linear_inventory)
	private LinearLayout linear_inventory;
	@ViewInject(R.id.relative_inventory)
	private RelativeLayout relative_inventory;
	@Event(R.id.relative_inventory)
	private void getInventory(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialStockInventoryActivity.class);
		startActivity(intent);
	}
	@ViewInject(R.id.relative_stock)
	private RelativeLayout relative_stock;
	@Event(R.id.relative_stock)
	private void getStock(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialStockActivity.class);
		startActivity(intent);
	}
	/**
	 * The three log rows have no injected field; their handlers are bound by view id alone.
	 */
	@Event(R.id.relative_inLog)
	private void getInLog(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialStockInLogActivity.class);
		startActivity(intent);
	}
	@Event(R.id.relative_outLog)
	private void getOutLog(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialStockOutLogActivity.class);
		startActivity(intent);
	}
	@Event(R.id.relative_inventoryLog)
	private void getInventoryLog(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialStockInventoryLogActivity.class);
		startActivity(intent);
	}
	@ViewInject(R.id.relative_inventoryReport)
	private RelativeLayout relative_inventoryReport;
	/**
	 * Unlike the class-based rows, this one starts nothing directly: it builds a titled Menu
	 * holding a full server URL, and startActivityByMenu in the base activity decides how that
	 * page is shown.
	 */
	@Event(R.id.relative_inventoryReport)
	private void getInventoryReport(View view){
		
		// getFullServerUrl() ends with "/", so the path starts without one.
		Menu m = new Menu("盘点报表",QuaviVexApp.getInstance().getFullServerUrl()+"app/express/open/v1/materialagent/materialInventoryReport.do");
		startActivityByMenu(m);

	}
	@ViewInject(R.id.relative_material)
	private RelativeLayout relative_material;
	@Event(R.id.relative_material)
	private void getMaterial(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialActivity.class);
		startActivity(intent);
	}
	@ViewInject(R.id.relative_materialCategory)
	private RelativeLayout relative_materialCategory;
	@Event(R.id.relative_materialCategory)
	private void getMaterialCategory(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialCategoryActivity.class);
		startActivity(intent);
	}
	@ViewInject(R.id.relative_tender)
	private RelativeLayout relative_tender;
	@Event(R.id.relative_tender)
	private void getTender(View view){
		Intent intent = new Intent(getApplicationContext(),
				MaterialTenderActivity.class);
		startActivity(intent);
	}
	@ViewInject(R.id.relative_supplier)
	private RelativeLayout relative_supplier;
	@Event(R.id.relative_supplier)
	private void getSupplier(View view){
		Intent intent = new Intent(getApplicationContext(),
				SupplierActivity.class);
		startActivity(intent);
	}
	@ViewInject(R.id.relative_nailReport)
	private RelativeLayout relative_nailReport;
	/**
	 * Sends whatever Menus1 holds at tap time. Before the nail reply arrives that is the empty
	 * list getMenus1 creates. After a reply listing three reports it holds three title-only
	 * entries.
	 */
	@Event(R.id.relative_nailReport)
	private void getNailReport(View view){
		Intent intent = new Intent(this,
				CommonHorizontalMenuActivity.class);
		intent.putExtra("CONTENT", getMenus1());
		intent.putExtra("TITLE", "甲供材料");
		startActivity(intent);
	}
	@ViewInject(R.id.relative_purchaseReport)
	private RelativeLayout relative_purchaseReport;
	@Event(R.id.relative_purchaseReport)
	private void getPurchaseReport(View view){
		Intent intent = new Intent(this,
				CommonHorizontalMenuActivity.class);
		intent.putExtra("CONTENT", getMenus2());
		intent.putExtra("TITLE", "自购材料");
		startActivity(intent);
	}
	@ViewInject(R.id.relative_progressReport)
	private RelativeLayout relative_progressReport;
	/**
	 * Follows the same pattern as the inventory report row: a Menu with a path under the full
	 * server URL, opened through startActivityByMenu.
	 */
	@Event(R.id.relative_progressReport)
	private void getProgressReport(View view){
		Menu m = new Menu("节超报表",QuaviVexApp.getInstance().getFullServerUrl()+"app/express/open/v1/progressLogagent/materialProgressLogItemReport.do");
		startActivityByMenu(m);

	}
	@ViewInject(R.id.relative_clearReport)
	private RelativeLayout relative_clearReport;
	@Event(R.id.relative_clearReport)
	private void getClearReport(View view){
		Menu m = new Menu("列消报表",QuaviVexApp.getInstance().getFullServerUrl()+"app/express/open/v1/materialagent/materialClearReport.do");
		startActivityByMenu(m);

	}
	
	/**
	 * Holds the Menu lists for the two horizontal-menu report rows. Each stays null until a getter
	 * creates an empty list or a reply sets it. These fields are package-private, unlike the
	 * injected fields.
	 */
	ArrayList<Menu> Menus1;
	ArrayList<Menu> Menus2;
	private ReportRequest reportRequest;

	@Override
	public void initData() {
		reportRequest = new ReportRequest(this);
		// The listener is registered before either request is sent, so both replies reach
		// OnMessageResponse.
		reportRequest.addResponseListener(this);
		// Both requests go out together, and their replies may come back in either order; each one
		// updates only its own list.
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
		setWindowTitle("物资");
		super.initWidget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		// The base handler sees every reply first. The two checks below match by URL suffix, so
		// any server prefix is accepted, and replies for other URLs pass through without changes
		// here.
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/reportagent/listMaterialAllByNail.do")) {
			JsonResponse<ArrayList<Report>> reponse = (JsonResponse<ArrayList<Report>>) result;
			
			// A reply with null content leaves the current list in place. An empty content list
			// replaces it with a list that has no entries.
			if(reponse.getContent()!=null){
				ArrayList<Menu> Menus = new ArrayList<Menu>();
				for(Report rc :reponse.getContent()){
					// Each report becomes a Menu with its name and an empty URL, so the menu
					// screen receives titles only.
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
	 * Required by XListView.IXListViewListener but empty, so refresh and load-more gestures have
	 * no effect on this screen.
	 */
	@Override
	public void onRefresh(int id) {
	}

	@Override
	public void onLoadMore(int id) {
	}

	/**
	 * Never returns null. The first call creates and keeps an empty list, and setMenus1 later
	 * swaps in the list built from the reply.
	 */
	public ArrayList<Menu> getMenus1() {
		if (Menus1 == null) {
			Menus1 = new ArrayList<Menu>();
			
		}
		return Menus1;
	}

	/**
	 * Replaces the reference rather than filling the old list, so a list already handed out keeps
	 * its earlier contents.
	 */
	public void setMenus1(ArrayList<Menu> menus1) {
		Menus1 = menus1;
	}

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
