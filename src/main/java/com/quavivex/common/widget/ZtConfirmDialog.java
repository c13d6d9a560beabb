/*
 * A titleless confirm dialog: OK runs the overridable onOk hook and then dismisses, and cancel
 * only dismisses. The protected constructor lets a subclass supply another layout and title id, as
 * long as that layout has widget_btn_ok and widget_btn_cancel.
 */
package com.quavivex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavivex.community.R;

/**
 * 确认框：确定时回调 onOK 并关闭，取消只关闭
 */
public class ZtConfirmDialog extends Dialog {

	private TextView tvTitle;
	private OkListener okListener;

	public ZtConfirmDialog(Context context) {
		this(context, R.layout.widget_confirm_dialog, R.id.widget_confirm_title);
	}

	/** layout 含标题 titleId 与 widget_dialog_buttons */
	protected ZtConfirmDialog(Context context, int layout, int titleId) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Kept so setTitle(String) writes to the layout's own title view.
		tvTitle = (TextView) findViewById(titleId);
		findViewById(R.id.widget_btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOk(v);
				// onOk runs before dismiss, so a listener can still read the dialog's views.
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

	/** 点了确定（随后关闭） */
	protected void onOk(View v) {
		// Without a listener, OK just closes the dialog. The base version passes the OK button
		// view, and subclasses override this hook to pass something else.
		if (okListener != null) {
			okListener.onOK(v);
		}
	}

	public void setOkListener(OkListener okListener) {
		this.okListener = okListener;
	}

	public interface OkListener {
		void onOK(View v);
	}
}
