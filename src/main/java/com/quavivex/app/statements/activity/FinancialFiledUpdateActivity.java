/*
 * Edits one existing field. initData asks for its detail by the financialFiledId extra, and the
 * detail reply replaces the financialFiled object and fills the inputs. onSave writes the inputs
 * back into that same object, attaches the statement id from the extras and sends an update. The
 * update reply shows a toast and finishes the screen. The time input opens a date picker anchored
 * to the window's decor view, which initWidget stores.
 */
package com.quavivex.app.statements.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.statements.request.FinancialFiledRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.community.R;
import com.quavivex.work.projecttime.FinancialFiled;
import com.quavivex.work.projecttime.FinancialStatements;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_financialfiled_update)
public class FinancialFiledUpdateActivity extends QuaviVexActivity
{
	private FinancialFiledRequest financialFiledRequest;

	@ViewInject(R.id.etFieldName)
	private EditText etFieldName;
	@ViewInject(R.id.etUnit)
	private EditText etUnit;
	@ViewInject(R.id.etPrice)
	private EditText etPrice;
	@ViewInject(R.id.etFieldDesc)
	private EditText etFieldDesc;
	@ViewInject(R.id.etTime)
	private EditText etTime;
	
    private View view;
    /**
     * Starts as a stub holding only the id and name from the extras, and the detail reply replaces
     * it; onSave edits whichever object is current, so fields not shown on screen keep the
     * server's values.
     */
    FinancialFiled financialFiled = new FinancialFiled();
	@Event(R.id.etTime)
	private void getDate(View v){
		Calendar c = Calendar.getInstance();// 获取当前时间
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, and the value is passed to the picker as it is.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		final DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
		// view is the decor view set in initWidget, so the picker can only be shown after
		// initWidget has run.
		data.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,  0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			
			@Override
			public void SaveData(String dataTime) {
				etTime.setText(dataTime);
			}

		});
	}

	@Override
	public void initWidget()
	{
		String financialFiledName =getIntent().getExtras().getString("financialFiledName", "");
		setWindowTitle(financialFiledName);
		setWindowOperateType(3);
		super.initWidget();
		// Stored after super.initWidget so that getDate has a window view to anchor the date
		// picker to.
		view = getWindow().getDecorView();

	}

	@Override
	public void initData()
	{
		financialFiledRequest = new FinancialFiledRequest(this);
		financialFiledRequest.addResponseListener(this);
		
		
		Bundle bundleFromIntent = getIntent().getExtras();
		long financialFiledId =bundleFromIntent.getLong("financialFiledId", 0);
		String financialFiledName=bundleFromIntent.getString("financialFiledName", "");
		
		financialFiled.setId(financialFiledId);
		financialFiled.setName(financialFiledName);
		financialFiledRequest.getFinancialFiledDetail(financialFiled);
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
		
		if (url.endsWith("app/express/open/v1/financialStatementsagent/detailFinancialStatementsFiled.do"))
		{
			JsonResponse<FinancialFiled> reponse = (JsonResponse<FinancialFiled>) result;
			if(reponse.getContent()!=null){
				financialFiled = reponse.getContent();
				etFieldName.setText(financialFiled.getName());
				etUnit.setText(financialFiled.getUnit());
				// The money is shown in Double's text form, so 3 shows as "3.0" and 12.5 as
				// "12.5".
				etPrice.setText(""+Double.valueOf(financialFiled.getMoney()));
				etFieldDesc.setText(financialFiled.getFieldDesc());
				etTime.setText(DateUtils.getLongDate(financialFiled.getTime()));
			}
		}
		
		// Any reply on the update URL is taken as success, with no content check, and closes the
		// screen.
		if (url.endsWith("app/express/open/v1/financialStatementsagent/updateFinancialStatementsFiled.do"))
		{
			org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
			finish();
		}
		
	}

	@Override
	public void onSave(Object result)
	{
		Bundle bundleFromIntent = getIntent().getExtras();
		long fSId =bundleFromIntent.getLong("financialStatementsId", 0);
		 FinancialStatements financialStatements = new  FinancialStatements();
		 financialStatements.setId(fSId);
		 financialFiled.setFinancialStatements(financialStatements);
		 financialFiled.setName(""+etFieldName.getText());
		 financialFiled.setUnit(""+etUnit.getText());
		 financialFiled.setFieldDesc(""+etFieldDesc.getText());
		 // An empty or non-numeric price shows a message and no update is sent.
		 try {
			 financialFiled.setMoney(Double.valueOf(""+etPrice.getText()));
		 } catch (NumberFormatException e) {
			 org.kymjs.kjframe.ui.ViewInject.toast("请输入正确的金额");
			 return;
		 }
		 // The time text, whether loaded through getLongDate or picked, is turned back into a date
		 // with DateUtils.toDate before the update is sent.
		 financialFiled.setTime(DateUtils.toDate(""+etTime.getText()));
		 financialFiledRequest.getFinancialFiledUpdate(financialFiled);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
