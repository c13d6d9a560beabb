package com.quavivex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.community.R;

/**
 * 数量输入框：确定时把输入框交给 onOK 并关闭
 */
public class ZtInputNumberDialog extends Dialog {

	private TextView tvTitle;
	private TextView tvSubTitle;
	private EditText etNumber;
	private OkListener okListener;

	public ZtInputNumberDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_input_number_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tvTitle = (TextView) findViewById(R.id.widget_input_title);
		tvSubTitle = (TextView) findViewById(R.id.widget_input_subtitle);
		etNumber = (EditText) findViewById(R.id.widget_input_number);
		findViewById(R.id.widget_btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (okListener != null) {
					okListener.onOK(etNumber);
				}
				dismiss();
			}
		});
		findViewById(R.id.widget_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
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
