package com.quavivex.app.company.activity;

import com.quavivex.app.company.model.Company;
import com.quavivex.app.company.request.CompanyRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.view.annotation.ContentView;

/**
 * 新建公司
 * 
 * 
 * 
 */
@ContentView(R.layout.activity_app_company_add)
public class CompanyAddActivity extends QuaviVexActivity {
	private CompanyRequest companyRequest;
	
	@Override
	public void initData() {
		companyRequest = new CompanyRequest(this);
		// Registering as a listener is what routes the save response into OnMessageResponse.
		companyRequest.addResponseListener(this);
	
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
		super.setWindowTitle("新建公司");
		super.setWindowOperateType(3);
		super.initWidget();
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Only save responses are handled. Non-null content counts as success, and the screen
		// stays open.
		if(url.endsWith("app/express/open/v1/companyagent/save.do")){
			JsonResponse<Company> reponse = (JsonResponse<Company>)result;
			if(reponse.getContent() != null){	
				ViewInject.toast("添加公司成功");
			}		
		}
	}
}
