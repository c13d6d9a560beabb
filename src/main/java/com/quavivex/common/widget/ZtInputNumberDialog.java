/*
 * A confirm dialog with a subtitle and a number field, built through ZtConfirmDialog's
 * layout-taking constructor. Its onOk hands the EditText, not the button, to its own OkListener,
 * and the base click handler dismisses afterwards.
 */
package com.quavivex.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.community.R;

/**
 * 数量输入框：确定时把输入框交给 onOK 并关闭
 */
public class ZtInputNumberDialog extends ZtConfirmDialog {

	private TextView tvSubTitle;
	private EditText etNumber;
	/**
	 * Separate from the parent's listener field; only this one is called, because onOk is
	 * overridden.
	 */
	private OkListener okListener;

	public ZtInputNumberDialog(Context context) {
		super(context, R.layout.widget_input_number_dialog, R.id.widget_input_title);
		tvSubTitle = (TextView) findViewById(R.id.widget_input_subtitle);
		etNumber = (EditText) findViewById(R.id.widget_input_number);
	}

	@Override
	protected void onOk(View v) {
		if (okListener != null) {
			okListener.onOK(etNumber);
		}
	}

	public void setSubTitle(String subTitle) {
		tvSubTitle.setText(subTitle);
	}

	public void setOkListener(OkListener okListener) {
		this.okListener = okListener;
	}

	public interface OkListener {
		void onOK(EditText v);
	}
}
