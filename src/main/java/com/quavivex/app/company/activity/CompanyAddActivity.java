/*
 * Collects six text fields into a new Company and sends it to the save endpoint when the title
 * bar's save action fires, then toasts once the reply carries content. companyRequest is created
 * in initData and must exist before onSave runs.
 */
package com.quavivex.app.company.activity;

import android.widget.EditText;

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
	@org.xutils.view.annotation.ViewInject(R.id.etName)
	private EditText etName;
	@org.xutils.view.annotation.ViewInject(R.id.etAttestation)
	private EditText etAttestation;
	@org.xutils.view.annotation.ViewInject(R.id.etField)
	private EditText etField;
	@org.xutils.view.annotation.ViewInject(R.id.etAddress)
	private EditText etAddress;
	@org.xutils.view.annotation.ViewInject(R.id.etPhone)
	private EditText etPhone;
	@org.xutils.view.annotation.ViewInject(R.id.etEmail)
	private EditText etEmail;
	
	@Override
	public void initData() {
		companyRequest = new CompanyRequest(this);
		// Registering this activity routes the save reply to OnMessageResponse below.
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
	public void onSave(Object result) {
		// Field texts go in as typed, with no trimming or check for empty, so blank fields are
		// sent as empty strings.
		Company company = new Company();
		company.setName(etName.getText().toString());
		company.setAttestation(etAttestation.getText().toString());
		company.setField(etField.getText().toString());
		company.setAddress(etAddress.getText().toString());
		company.setPhone(etPhone.getText().toString());
		company.setEmail(etEmail.getText().toString());
		companyRequest.getCompanySave(company);
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if(url.endsWith("app/express/open/v1/companyagent/save.do")){
			JsonResponse<Company> reponse = (JsonResponse<Company>)result;
			// Only a reply with content counts as success; the screen stays open afterwards.
			if(reponse.getContent() != null){	
				ViewInject.toast("添加公司成功");
			}		
		}
	}
}
