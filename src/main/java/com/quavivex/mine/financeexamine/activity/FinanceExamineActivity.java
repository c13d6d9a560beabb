/*
 * Reuses the list screen of MyFileActivity for financial statements and adds approval on tap. load
 * swaps in a statements request, and the same request object later sends the approval. A tapped
 * row opens a confirm dialog titled with the statement's name, and confirming sends that statement
 * for examination. The reply to that save is shown as a toast instead of being added to the list.
 */
package com.quavivex.mine.financeexamine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.statements.request.FinancialStatementsRequest;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.mine.info.activity.MyFileActivity;
import com.quavivex.work.projecttime.FinancialStatements;

import org.kymjs.kjframe.ui.ViewInject;

/**
 * 财务审批：列出财务报表，点一项确认后审核
 */
public class FinanceExamineActivity extends MyFileActivity {

	private FinancialStatementsRequest request;

	@Override
	public void initWidget() {
		super.initWidget();
		// rows and the list keep the same positions, so position picks the tapped statement
		// directly.
		lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final FinancialStatements statement = (FinancialStatements) rows.get(position);
				ZtConfirmDialog dialog = new ZtConfirmDialog(FinanceExamineActivity.this);
				dialog.setTitle("是否审核" + statement.getName());
				dialog.setOkListener(new ZtConfirmDialog.OkListener() {
					@Override
					public void onOK(View v) {
						request.examine(statement);
					}
				});
				dialog.show();
			}
		});
	}

	@Override
	protected void load() {
		// request is set only here, and the base initWidget calls load before this class adds the
		// click listener, so request exists before any row can be tapped.
		request = listen(new FinancialStatementsRequest(this));
		request.getFinancialStatementsListN();
	}

	@Override
	protected String title() {
		return "财务审批";
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		// Without this branch the save reply would reach the base handler, which reads every reply
		// as a list of rows.
		if (url.endsWith(ApiConst.FINANCE_EXAMINE_SAVE)) {
			ViewInject.toast(((JsonResponse<?>) result).getMessage());
		} else {
			super.OnMessageResponse(url, result);
		}
	}
}
