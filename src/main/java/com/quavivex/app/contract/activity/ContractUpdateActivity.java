/*
 * Reuses the add-contract form as an edit screen. After the parent's setup it requests the
 * contract whose id came in the extras, then fills the form from the detail reply. On save it
 * copies the form back into that loaded object and sends an update. Keeping the loaded contract
 * means its id and any fields not on the form go back unchanged.
 */
package com.quavivex.app.contract.activity;

import android.widget.TextView;

import com.quavivex.app.contract.model.Contract;
import com.quavivex.app.contract.request.ContractRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

/**
 * 编辑合同：新建合同的表单与选择器；按 "contractId" 载入，保存发 update.do
 */
public class ContractUpdateActivity extends ContractAddActivity {
	private ContractRequest contractRequest;
	/**
	 * Holds only the id until the detail reply replaces it with the full contract.
	 */
	private Contract contract;

	@Override
	public void initWidget() {
		super.initWidget();
		setWindowTitle("编辑合同");
	}

	@Override
	public void initData() {
		super.initData();
		contractRequest = new ContractRequest(this);
		contractRequest.addResponseListener(this);
		contract = new Contract();
		// The intent needs extras; a missing contractId sends id 0.
		contract.setId(getIntent().getExtras().getLong("contractId", 0));
		contractRequest.getContractDetail(contract);
	}

	/**
	 * Each id must name a TextView, an EditText included, in the parent's layout.
	 */
	private void show(int id, String value) {
		((TextView) findViewById(id)).setText(value);
	}

	private String typed(int id) {
		return ((TextView) findViewById(id)).getText().toString();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void OnMessageResponse(String url, Object result) {
		// The parent handles its own replies first, and both url checks below run for every reply.
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/contractagent/detail.do")) {
			// An empty detail reply leaves the form and the held contract untouched.
			if (((JsonResponse<Contract>) result).getContent() == null) {
				return;
			}
			contract = ((JsonResponse<Contract>) result).getContent();
			// The project must be non-null, since its name is read on the next line.
			setProject(contract.getProject());
			show(R.id.etProjectName, contract.getProject().getName());
			show(R.id.etName, contract.getName());
			show(R.id.etNumber, contract.getNumber());
			show(R.id.etContractMoney, contract.getContractMoney());
			show(R.id.etOwnerCompany, contract.getOwnerCompany());
			show(R.id.etOwnerLinkman, contract.getOwnerLinkman());
			show(R.id.etPartyBCompany, contract.getPartyBCompany());
			show(R.id.etPartyBLinkman, contract.getPartyBLinkman());
			show(R.id.etCategory, contract.getContractCategory());
			// Shown in getLongDate's format and parsed back on save with DateUtils.toDate, so the
			// two formats must match.
			show(R.id.etDate, DateUtils.getLongDate(contract.getDate()));
			show(R.id.etRemark, contract.getRemark());
		}
		if (url.endsWith("app/express/open/v1/contractagent/update.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
			finish();
		}
	}

	@Override
	public void onSave(Object result) {
		// Replaces the parent's save: each field is read from the view the detail reply filled and
		// written into the held contract, which keeps its id.
		contract.setProject(getProject());
		contract.setName(typed(R.id.etName));
		contract.setNumber(typed(R.id.etNumber));
		contract.setContractMoney(typed(R.id.etContractMoney));
		contract.setOwnerCompany(typed(R.id.etOwnerCompany));
		contract.setOwnerLinkman(typed(R.id.etOwnerLinkman));
		contract.setPartyBCompany(typed(R.id.etPartyBCompany));
		contract.setPartyBLinkman(typed(R.id.etPartyBLinkman));
		contract.setContractCategory(typed(R.id.etCategory));
		contract.setDate(DateUtils.toDate(typed(R.id.etDate)));
		contract.setRemark(typed(R.id.etRemark));
		contractRequest.getContractUpdate(contract);
	}
}
