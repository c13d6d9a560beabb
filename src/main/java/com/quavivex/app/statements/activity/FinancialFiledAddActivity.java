/*
 * Creates a new field for the statement named by the launching intent's extras. onSave reads the
 * name, unit, money and description inputs, attaches a FinancialStatements built from the extras'
 * id and name, and sends it with getFinancialFiledSave. OnMessageResponse handles only the save
 * reply: it shows a toast and requests the statement's field list again. The screen is not closed
 * on success, so the inputs keep their text.
 */
package com.quavivex.app.statements.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quavivex.app.statements.model.FinancialFiledParameter;
import com.quavivex.app.statements.request.FinancialFiledRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.work.projecttime.FinancialFiled;
import com.quavivex.work.projecttime.FinancialStatements;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_financialfiled_add)
public class FinancialFiledAddActivity extends QuaviVexActivity
{
	private FinancialFiledRequest financialFiledRequest;

	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.etUnit)
	private EditText etUnit;
	@ViewInject(R.id.etMoney)
	private EditText etMoney;
	@ViewInject(R.id.etFieldDesc)
	private EditText etFieldDesc;

	@Override
	public void initWidget()
	{
		setWindowTitle("新建报表字段");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void initData()
	{
		financialFiledRequest = new FinancialFiledRequest(this);
		financialFiledRequest.addResponseListener(this);
		
		
		
		// Requests the statement's field list at start, keyed by the extras' id and name; missing
		// extras give id 0 and an empty name.
		Bundle bundleFromIntent = getIntent().getExtras();
		long financialStatementsId =bundleFromIntent.getLong("financialStatementsId", 0);
		String financialStatementsName =bundleFromIntent.getString("financialStatementsName", "");
		FinancialFiledParameter cfp = new FinancialFiledParameter();
		FinancialStatements ct=new FinancialStatements();
		ct.setId(financialStatementsId);
		ct.setName(financialStatementsName);
		cfp.setFinancialStatements(ct);
		financialFiledRequest.getFinancialFiledListAll(cfp);
	}

	@Override
	public void initDataFromThread()
	{
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited()
	{
		super.threadDataInited();
	}
	
	@Override
	public void OnMessageResponse(String url, Object result)
	{
		super.OnMessageResponse(url, result);
		
		if (url.endsWith("app/express/open/v1/financialStatementsagent/saveFinancialStatementsFiled.do"))
		{
			JsonResponse<FinancialFiled> reponse = (JsonResponse<FinancialFiled>) result;
			// A reply with null content is treated as a failed save and shows nothing.
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("新建字段成功");
				Bundle bundleFromIntent = getIntent().getExtras();
				long financialStatementsId =bundleFromIntent.getLong("financialStatementsId", 0);
				String financialStatementsName =bundleFromIntent.getString("financialStatementsName", "");
				FinancialFiledParameter cfp = new FinancialFiledParameter();
				FinancialStatements ct=new FinancialStatements();
				ct.setId(financialStatementsId);
				ct.setName(financialStatementsName);
				cfp.setFinancialStatements(ct);
				financialFiledRequest.getFinancialFiledListAll(cfp);
			}
		}
	}

	@Override
	public void onSave(Object result)
	{
		super.onSave(result);
		FinancialFiled financialFiled = new FinancialFiled();
		// Prefixing "" turns the Editable into its text, so an empty input is stored as an empty
		// string rather than rejected.
		financialFiled.setName(""+etName.getText());
		financialFiled.setUnit(""+etUnit.getText());
		financialFiled.setFieldDesc(""+etFieldDesc.getText());
		// Money must parse as a double; an empty or non-numeric entry shows a message
		// and nothing is sent.
		try {
			financialFiled.setMoney(Double.valueOf(""+etMoney.getText()));
		} catch (NumberFormatException e) {
			org.kymjs.kjframe.ui.ViewInject.toast("请输入正确的金额");
			return;
		}
		// The parent statement gets both its id and name from the extras, the same values used for
		// the list request.
		FinancialStatements cc = new FinancialStatements();
		Bundle bundleFromIntent = getIntent().getExtras();
		long financialStatementsId =bundleFromIntent.getLong("financialStatementsId", 0);
		String financialStatementsName =bundleFromIntent.getString("financialStatementsName", "");
		cc.setId(financialStatementsId);
		cc.setName(financialStatementsName);
		financialFiled.setFinancialStatements(cc);
		// The save reply arrives in OnMessageResponse; the activity stays open, so pressing save
		// again sends another new field.
		financialFiledRequest.getFinancialFiledSave(financialFiled);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
	}
}
