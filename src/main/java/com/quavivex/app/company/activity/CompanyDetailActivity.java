/*
 * Loads one company by the companyid extra, shows its fields, and lets each field be edited
 * through CommonUpdateSimpleActivity. Tapping a row starts the editor for a result, using a
 * request code that names the field. onActivityResult writes the returned CONTENT into the cached
 * company, sends the whole object to the update endpoint and shows the new value at once. The
 * cached company is set only by the detailone reply, so edits made before it arrives are dropped.
 */
package com.quavivex.app.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivex.app.company.model.Company;
import com.quavivex.app.company.request.CompanyRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.community.activity.CommonUpdateSimpleActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 公司详情
 * 
 * 
 * 
 */
@ContentView(R.layout.activity_mine_company_detail)
public class CompanyDetailActivity extends QuaviVexActivity{
	/**
	 * Request codes, one per editable field, sent with startActivityForResult and matched in
	 * onActivityResult; they must stay distinct.
	 */
	private static int REQUESTCODE_UPDATENAME = 1;
	private static int REQUESTCODE_UPDATEATTESTATION = 2;
	private static int REQUESTCODE_UPDATEFIELD = 3;
	private static int REQUESTCODE_UPDATEADDRESS = 4;
	private static int REQUESTCODE_UPDATEEMAIL = 5;
	private static int REQUESTCODE_UPDATEPHONE = 6;
	private CompanyRequest companyRequest;

	@ViewInject(R.id.tvCompany)
	private TextView tvCompany;

	@ViewInject(R.id.tvName)
	private TextView tvName;

	@ViewInject(R.id.tvAttestation)
	private TextView tvAttestation;

	@ViewInject(R.id.tvField)
	private TextView tvField;

	@ViewInject(R.id.tvAddress)
	private TextView tvAddress;

	@ViewInject(R.id.tvPhone)
	private TextView tvPhone;

	@ViewInject(R.id.tvEmail)
	private TextView tvEmail;

	@ViewInject(R.id.layoutName)
	private RelativeLayout layoutName;

	@ViewInject(R.id.layoutAttestation)
	private RelativeLayout layoutAttestation;

	@ViewInject(R.id.layoutField)
	private RelativeLayout layoutField;

	@ViewInject(R.id.layoutAddress)
	private RelativeLayout layoutAddress;

	@ViewInject(R.id.layoutPhone)
	private RelativeLayout layoutPhone;

	@ViewInject(R.id.layoutEmail)
	private RelativeLayout layoutEmail;

	/**
	 * Holds the last company loaded from the server and is changed in place by each edit, so every
	 * update sends all fields, not just the edited one.
	 */
	private Company company = null;

	@Event(R.id.layoutName)
	private void eventLayoutName(View view){
		Intent intent = new Intent(this,CommonUpdateSimpleActivity.class);
		Bundle bundle = new Bundle();
		// The editor opens with empty text rather than the current value, so each edit replaces
		// the field outright.
		bundle.putString("CONTENT", "");
		bundle.putString("TITLE", "公司名称");
		intent.putExtras(bundle);
		// The request code is how onActivityResult later knows which field the returned text
		// belongs to.
		this.startActivityForResult(intent,REQUESTCODE_UPDATENAME);
	}

	@Event(R.id.layoutAttestation)
	private void eventLayoutAttestation(View view){
		Intent intent = new Intent(this,CommonUpdateSimpleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("CONTENT", "");
		bundle.putString("TITLE", "公司认证");
		intent.putExtras(bundle);
		this.startActivityForResult(intent,REQUESTCODE_UPDATEATTESTATION);
	}

	@Event(R.id.layoutField)
	private void eventLayoutField(View view){
		Intent intent = new Intent(this,CommonUpdateSimpleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("CONTENT", "");
		bundle.putString("TITLE", "主营领域");
		intent.putExtras(bundle);
		this.startActivityForResult(intent,REQUESTCODE_UPDATEFIELD);
	}

	@Event(R.id.layoutAddress)
	private void eventLayoutAddress(View view){
		Intent intent = new Intent(this,CommonUpdateSimpleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("CONTENT", "");
		bundle.putString("TITLE", "公司地址");
		intent.putExtras(bundle);
		this.startActivityForResult(intent,REQUESTCODE_UPDATEADDRESS);
	}

	@Event(R.id.layoutEmail)
	private void eventLayoutEmail(View view){
		Intent intent = new Intent(this,CommonUpdateSimpleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("CONTENT", "");
		bundle.putString("TITLE", "公司邮箱");
		intent.putExtras(bundle);
		this.startActivityForResult(intent,REQUESTCODE_UPDATEEMAIL);
	}

	@Event(R.id.layoutPhone)
	private void eventLayoutPhone(View view){
		Intent intent = new Intent(this,CommonUpdateSimpleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("CONTENT", "");
		bundle.putString("TITLE", "公司电话");
		intent.putExtras(bundle);
		this.startActivityForResult(intent,REQUESTCODE_UPDATEPHONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int arg1, Intent arg2) {
		super.onActivityResult(requestCode, arg1, arg2);
		// Any returned Intent is applied, whatever the result code, once the detailone response has
		// set company; before that the result is dropped.
		if(arg2 != null && company != null){
			// CONTENT may be absent from the Intent, in which case getStringExtra gives null and
			// null is stored into the field.
			String content = arg2.getStringExtra("CONTENT");
			if(requestCode == REQUESTCODE_UPDATENAME){
				// The label is updated right after the update request is sent, without waiting for
				// its reply; update replies are not handled in OnMessageResponse, so a failed save
				// leaves the new text showing.
				company.setName(content);
				companyRequest.getCompanyUpdate(company);
				tvName.setText(company.getName());
			}
			if(requestCode == REQUESTCODE_UPDATEATTESTATION){
				company.setAttestation(content);
				companyRequest.getCompanyUpdate(company);
				tvAttestation.setText(company.getAttestation());
			}
			if(requestCode == REQUESTCODE_UPDATEFIELD){
				company.setField(content);
				companyRequest.getCompanyUpdate(company);
				tvField.setText(company.getField());
			}
			if(requestCode == REQUESTCODE_UPDATEADDRESS){
				company.setAddress(content);
				companyRequest.getCompanyUpdate(company);
				tvAddress.setText(company.getAddress());
			}
			if(requestCode == REQUESTCODE_UPDATEEMAIL){
				company.setEmail(content);
				companyRequest.getCompanyUpdate(company);
				tvEmail.setText(company.getEmail());
			}
			if(requestCode == REQUESTCODE_UPDATEPHONE){
				company.setPhone(content);	
				companyRequest.getCompanyUpdate(company);
				tvPhone.setText(company.getPhone());
			}
		}
	}

	@Override
	public void initWidget() {
		super.setWindowTitle("公司信息");
		super.initWidget();

	}

	@Override
	public void initData() {
		// The request object is created and this screen registered as listener before the detail
		// load is sent, so its reply reaches OnMessageResponse.
		companyRequest = new CompanyRequest(this);
		companyRequest.addResponseListener(this);
		// A missing companyid extra becomes 0, which is then sent as the id to look up.
		companyRequest.getDefaultCompany(getIntent().getLongExtra("companyid", 0));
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
		// Only the detailone reply is handled here; other replies go only to the base class call
		// above.
		if(url.endsWith("app/express/open/v1/companyagent/detailone.do")){		
			JsonResponse<Company> reponse = (JsonResponse<Company>)result;
			// A reply without content is skipped. The name is shown both in tvName and in the header
			// tvCompany.
			company = reponse.getContent();
			if(company == null){
				return;
			}
			tvName.setText(company.getName());
			tvAttestation.setText(company.getAttestation());
			tvEmail.setText(company.getEmail());
			tvAttestation.setText(company.getAttestation());
			tvField.setText(company.getField());
			tvAddress.setText(company.getAddress());
			tvPhone.setText(company.getPhone());
			// tvCompany is filled only here, so later edits to the name update tvName but leave
			// this header unchanged.
			tvCompany.setText(company.getName());
		}
	}
}
