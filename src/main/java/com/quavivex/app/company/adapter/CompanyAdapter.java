/*
 * Shows companies through TwoLineAdapter, with the company's field as the second line. It handles
 * the remove button: a click finds the row's company, asks for confirmation, and only on OK sends
 * the remove request. The reply goes to the hosting context, not to this adapter.
 */
package com.quavivex.app.company.adapter;

import android.content.Context;
import android.view.View;

import com.quavivex.app.company.model.Company;
import com.quavivex.app.company.request.CompanyRequest;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import java.util.ArrayList;

/**
 * 公司列表行：名称、主营领域；“删除”确认后发删除请求，回复交给列表界面
 */
public class CompanyAdapter extends TwoLineAdapter {

	public CompanyAdapter(Context c, ArrayList<Company> dataList) {
		super(c, dataList, null, R.layout.item_app_record_list, R.id.tvRemove);
	}

	@Override
	protected String text(Object item) {
		return ((Company) item).getField();
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must be the row holder, whose position indexes dataList.
		final Company company = (Company) dataList.get(((QuaviVexCellHolder) v.getTag()).position);
		ZtConfirmDialog dialog = new ZtConfirmDialog(mContext);
		dialog.setTitle("您确定删除这个公司吗？");
		dialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				CompanyRequest companyRequest = new CompanyRequest(mContext);
				// The context must implement BusinessCallBack or this cast fails. The screen
				// handles the reply, because this adapter never removes the row itself.
				companyRequest.addResponseListener((BusinessCallBack) mContext);
				companyRequest.getCompanyRemove(company);
			}
		});
		dialog.show();
	}
}
