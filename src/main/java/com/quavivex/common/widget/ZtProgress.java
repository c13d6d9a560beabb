/*
 * A titleless waiting dialog with a message. The static show builds, configures and displays one
 * in a single call, and returns it so the caller can dismiss it later.
 */
package com.quavivex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.quavivex.community.R;

/**
 * 等待框，用法同 ProgressDialog.show
 */
public class ZtProgress extends Dialog {

	public ZtProgress(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_progress);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public static ZtProgress show(Context context, CharSequence message,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ZtProgress dialog = new ZtProgress(context);
		((TextView) dialog.findViewById(R.id.widget_progress_message)).setText(message);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
