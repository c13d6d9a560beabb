/*
 * Fetches the full finance report list as soon as it initialises. Once the listFinanceAll response
 * arrives, it hands the reports to CommonHorizontalReportActivity under the CONTENT extra, with a
 * title under TITLE, and then finishes itself.
 */
package com.quavivex.app.finance.activity;

import android.content.Intent;

import com.quavivex.app.finance.model.Report;
import com.quavivex.app.finance.request.ReportRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.main.activity.CommonHorizontalReportActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_app_finance_viewreport)
public class ViewReportActivity extends QuaviVexActivity {
	
	
	private ReportRequest reportRequest;

	
	@Override
	public void initData() {
		reportRequest=new ReportRequest(this);
		reportRequest.addResponseListener(this);
		reportRequest.getReportListFinance();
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
		setWindowTitle("财务报表");
		super.initWidget();
	}
	
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if(url.endsWith("app/express/open/v1/reportagent/listFinanceAll.do")){
			JsonResponse<ArrayList<Report>> reponse=(JsonResponse<ArrayList<Report>>)result;
			if(reponse.getContent()!=null){
				// The reports are copied into a new ArrayList, which is the object placed in the
				// intent.
				ArrayList<Report> ps=new ArrayList<Report>();
				Intent intent = new Intent(this, CommonHorizontalReportActivity.class);
				for(Report p:reponse.getContent()){
					ps.add(p);
				}
				intent.putExtra("CONTENT", ps);
				intent.putExtra("TITLE", "财务报表");
				startActivity(intent);
			}
			// Runs whether or not content was present, so an empty response closes this screen
			// without opening the report view.
			finish();
		}
	}


}
