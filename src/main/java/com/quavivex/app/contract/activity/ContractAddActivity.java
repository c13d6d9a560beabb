/*
 * Form for creating a contract. The project comes from a project dialog, the category from two
 * fixed entries, the date from a popup picker, and the rest is typed in. onSave gathers the
 * required values and stops with a toast if any is empty; otherwise it builds a Contract and sends
 * it with ContractRequest.getContractSave. A response from the save URL then shows a toast and
 * closes the screen. initWidget supplies the anchor for the date popup, and initData creates the
 * request object that onSave uses.
 */
package com.quavivex.app.contract.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quavivex.app.contract.model.Contract;
import com.quavivex.app.contract.request.ContractRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_contract_add)
public class ContractAddActivity extends QuaviVexActivity {
	@ViewInject(R.id.etType)
	private EditText etType;
	@ViewInject(R.id.sv)
	private EditText sv;
	@ViewInject(R.id.etProjectName)
	private EditText etProjectName;
	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.etNumber)
	private EditText etNumber;
	@ViewInject(R.id.etContractMoney)
	private EditText etContractMoney;
	@ViewInject(R.id.etOwnerCompany)
	private EditText etOwnerCompany;
	@ViewInject(R.id.etOwnerLinkman)
	private EditText etOwnerLinkman;
	@ViewInject(R.id.etPartyBCompany)
	private EditText etPartyBCompany;
	@ViewInject(R.id.etPartyBLinkman)
	private EditText etPartyBLinkman;
	@ViewInject(R.id.etCategory)
	private EditText etCategory;
	@ViewInject(R.id.etDate)
	private EditText etDate;
	@ViewInject(R.id.etRemark)
	private EditText etRemark;
	private ContractRequest contractRequest;
	/**
	 * Set only by the project dialog. It stays null until a project is picked, which onSave treats
	 * as a missing field.
	 */
	private Project project;
	ArrayList<Contract> projectList = new ArrayList<Contract>();
	/**
	 * Holds the two fixed entries added in initData. The category dialog lists them, and only the
	 * chosen name is copied into etCategory.
	 */
	ArrayList<Contract> contractCategory = new ArrayList<Contract>();
	/**
	 * Scratch list of required values, rebuilt on every save attempt.
	 */
	ArrayList<String> editTxt = new ArrayList<String>();
	private View view;

	@Event(R.id.etProjectName)
	private void getProjectChoose(View v) {
		ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
		ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {

			@Override
			public void onSelect(Project obj) {
				etProjectName.setText(obj.getName());
				// Builds a new Project that keeps only the id and name, with the id parsed from
				// its string form.
				Project project = new Project();
				project.setId(Long.valueOf(obj.getId().toString()));
				project.setName(obj.getName());
				setProject(project);
			}
		});
		ztProjectChooseDialog.show();
	}

	@Event(R.id.etDate)
	private void getDate(View v) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH is zero-based (January is 0), and the value is handed to the popup
		// unchanged.
		int month = c.get(Calendar.MONTH); // 获取当前月份
		int day = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期
		DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
		// Anchored at the bottom centre using the view set in initWidget.
		data.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

			@Override
			public void SaveData(String dataTime) {
				// The picked text is stored as-is; onSave later parses it with DateUtils.toDate.
				etDate.setText(dataTime);
			}
		});
	}

	@Event(R.id.etCategory)
	private void getWeather(View view) {
		ZtChooseDialog<Contract> ztChooseDialog = new ZtChooseDialog<Contract>(this);
		ztChooseDialog.setData(contractCategory);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Contract>() {

			@Override
			public void onSelect(Contract obj) {
				etCategory.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}

	@Override
	public void initWidget() {
		setWindowTitle("新建合同");
		setWindowOperateType(3);
		super.initWidget();

		// The window's decor view is used only as the anchor for the date popup.
		view = getWindow().getDecorView();
	}

	@Override
	public void initData() {
		contractRequest = new ContractRequest(this);
		contractRequest.addResponseListener(this);
		// Only the name is set, because the category dialog needs nothing else.
		Contract c1 = new Contract();
		c1.setName("收款合同");
		contractCategory.add(c1);

		Contract c2 = new Contract();
		c2.setName("付款合同");
		contractCategory.add(c2);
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
		// Only the URL is checked; the result is not examined before the toast and finish.
		if (url.endsWith("app/express/open/v1/contractagent/save.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
			finish();
		}
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	@Override
	public void onSave(Object result) {
		// Clearing first keeps values from an earlier failed attempt out of this check.
		editTxt.clear();
		editTxt.add(etName.getText().toString());
		// The project id stands in for the project field. It is an empty string when no project is
		// chosen, so the check below rejects it.
		editTxt.add(project == null ? "" : project.getId().toString());
		editTxt.add(etNumber.getText().toString());
		editTxt.add(etContractMoney.getText().toString());
		editTxt.add(etOwnerCompany.getText().toString());
		editTxt.add(etOwnerLinkman.getText().toString());
		editTxt.add(etPartyBCompany.getText().toString());
		editTxt.add(etPartyBLinkman.getText().toString());
		editTxt.add(etCategory.getText().toString());
		editTxt.add(etDate.getText().toString());
		// Any empty value aborts the save. etRemark is not in the list, so the remark is optional.
		for (String s : editTxt) {
			if (StringUtils.isNullOrEmpty(s)) {
				Toast.makeText(this, "请完整填写内容", Toast.LENGTH_LONG).show();
				return;
			}
		}
		// Each field is read again from its view rather than taken from editTxt.
		Contract c = new Contract();
		c.setProject(project);
		c.setName(etName.getText().toString());
		c.setNumber(etNumber.getText().toString());
		c.setContractMoney(etContractMoney.getText().toString());
		c.setOwnerCompany(etOwnerCompany.getText().toString());
		c.setOwnerLinkman(etOwnerLinkman.getText().toString());
		c.setPartyBCompany(etPartyBCompany.getText().toString());
		c.setPartyBLinkman(etPartyBLinkman.getText().toString());
		c.setContractCategory(etCategory.getText().toString());
		c.setDate(DateUtils.toDate(etDate.getText().toString()));
		c.setRemark(etRemark.getText().toString());
		// The outcome arrives later in OnMessageResponse.
		contractRequest.getContractSave(c);
	}
}
