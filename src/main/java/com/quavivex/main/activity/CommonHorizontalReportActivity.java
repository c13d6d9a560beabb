/*
 * Shows reports in the menu list by turning them into menus before the base screen reads CONTENT.
 * A tapped report's address opens in the in-app web view.
 */
package com.quavivex.main.activity;

import android.content.Intent;

import com.quavivex.app.finance.model.Report;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.mine.menu.model.Menu;

import java.util.ArrayList;

/**
 * 报表列表：CONTENT 为报表，TITLE 为标题；点一项在网页中打开报表的地址（相对服务器根）
 */
public class CommonHorizontalReportActivity extends CommonHorizontalMenuActivity {

	@SuppressWarnings("unchecked")
	@Override
	public void initWidget() {
		ArrayList<Menu> menus = new ArrayList<Menu>();
		for (Report report : (ArrayList<Report>) getIntent().getSerializableExtra("CONTENT")) {
			// A relative report url becomes a full server url; a null url stays null and marks a
			// report that opens nothing.
			menus.add(new Menu(report.getName(),
					report.getUrl() == null ? null : BaseRequestParams.bulidFullServerUrl(report.getUrl())));
		}
		// A copy of the intent with CONTENT replaced, so super.initWidget reads the menus instead
		// of the reports.
		setIntent(new Intent(getIntent()).putExtra("CONTENT", menus));
		super.initWidget();
	}

	/** A report without an address (a computed line) opens nothing. */
	@Override
	public void startActivityByMenu(Menu menu) {
		if (menu.getUrl() != null) {
			openWebView(menu.getUrl(), menu.getName());
		}
	}
}
