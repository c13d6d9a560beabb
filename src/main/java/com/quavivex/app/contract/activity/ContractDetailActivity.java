/*
 * Shows one contract read-only, loaded by the "contractId" long from the intent extras, with edit
 * and delete actions. initData sends a detail request, and OnMessageResponse stores the returned
 * contract and fills the text views. Both buttons do nothing until that contract is present.
 * Delete asks for confirmation, then sends a remove request whose reply shows a toast and closes
 * the screen. onResume reruns initData, so the contract is fetched again each time the screen
 * returns.
 */
package com.quavivex.app.contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.contract.model.Contract;
import com.quavivex.app.contract.request.ContractRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_contract_detail)
public class ContractDetailActivity extends QuaviVexActivity {
	@ViewInject(R.id.etType)
	private TextView etType;
	@ViewInject(R.id.etProjectName)
	private TextView etProjectName;
	@ViewInject(R.id.etName)
	private TextView etName;
	@ViewInject(R.id.etNumber)
	private TextView etNumber;
	@ViewInject(R.id.etContractMoney)
	private TextView etContractMoney;
	@ViewInject(R.id.etOwnerCompany)
	private TextView etOwnerCompany;
	@ViewInject(R.id.etOwnerLinkman)
	private TextView etOwnerLinkman;
	@ViewInject(R.id.etPartyBCompany)
	private TextView etPartyBCompany;
	@ViewInject(R.id.etPartyBLinkman)
	private TextView etPartyBLinkman;
	@ViewInject(R.id.etCategory)
	private TextView etCategory;
	@ViewInject(R.id.etDate)
	private TextView etDate;
	@ViewInject(R.id.etRemark)
	private TextView etRemark;
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	private ContractRequest contractRequest;
	/**
	 * Set only by the detail response. It is null before that, or when the reply has no content.
	 */
	private Contract contract;

	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view) {
		if (contract == null) {
			return;
		}
		Intent intent = new Intent(getApplicationContext(), ContractUpdateActivity.class);
		Bundle bundle = new Bundle();
		// Passes the same id on to the update screen.
		bundle.putLong("contractId", Long.valueOf("" + contract.getId()));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Event(R.id.tvRemove)
	private void getClick(View view) {
		if (contract == null) {
			return;
		}
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {

			@Override
			public void onOK(View v) {
				// The remove request is sent only after the user confirms, and it carries the
				// loaded contract.
				contractRequest.getContractRemove(contract);
			}
		});
		atConfirmDialog.show();
	}

	@Override
	public void initWidget() {
		setWindowTitle("合同明细");
		super.initWidget();
	}

	@Override
	public void initData() {
		contractRequest = new ContractRequest(this);
		contractRequest.addResponseListener(this);
		// The intent must carry extras, because getExtras() returns null otherwise. A missing key
		// yields 0.
		long contractId = getIntent().getExtras().getLong("contractId", 0);
		// This local Contract carries only the id for the request. The field is filled from the
		// response.
		Contract contract = new Contract();
		contract.setId(contractId);
		contractRequest.getContractDetail(contract);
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
		if (url.endsWith("app/express/open/v1/contractagent/detail.do")) {
			JsonResponse<Contract> reponse = (JsonResponse<Contract>) result;
			contract = reponse.getContent();
			// With no content, the views keep their previous text and both buttons stay inactive.
			if (contract == null) {
				return;
			}
			// Expects the returned contract to include its project.
			etProjectName.setText(contract.getProject().getName());
			etName.setText(contract.getName());
			etNumber.setText(contract.getNumber());
			etType.setText(contract.getContractType());
			etCategory.setText(contract.getContractCategory());
			etOwnerCompany.setText(contract.getOwnerCompany());
			etOwnerLinkman.setText(contract.getOwnerLinkman());
			etPartyBCompany.setText(contract.getPartyBCompany());
			etPartyBLinkman.setText(contract.getPartyBLinkman());
			etDate.setText(DateUtils.format(contract.getDate(), "yyyy-MM-dd"));
			etContractMoney.setText(contract.getContractMoney());
			etRemark.setText(contract.getRemark());
		}
		// A separate if rather than an else, so each response is checked against both URLs.
		if (url.endsWith("app/express/open/v1/contractagent/remove.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			finish();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the detail whenever the screen comes to the foreground, for example after
		// returning from the update screen.
		initData();
	}
}
