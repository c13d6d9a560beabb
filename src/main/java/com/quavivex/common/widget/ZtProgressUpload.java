/*
 * A titleless upload dialog with a message, a progress bar and a percent label. show builds and
 * displays it, and the caller then feeds progress through setCurrentProgress.
 */
package com.quavivex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavivex.community.R;

/**
 * 上传进度框，进度 0~100
 */
public class ZtProgressUpload extends Dialog {

	private ProgressBar bar;
	private TextView tvPercent;

	public ZtProgressUpload(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_progress_upload);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		bar = (ProgressBar) findViewById(R.id.widget_upload_bar);
		tvPercent = (TextView) findViewById(R.id.widget_upload_percent);
	}

	public static ZtProgressUpload show(Context context, CharSequence message,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ZtProgressUpload dialog = new ZtProgressUpload(context);
		((TextView) dialog.findViewById(R.id.widget_upload_message)).setText(message);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}

	/**
	 * The same value sets the bar and the label, so 42 fills the bar to 42 and shows 42%. The
	 * label is built from the raw number, so the caller keeps the value within the bar's range.
	 */
	public void setCurrentProgress(int progress) {
		bar.setProgress(progress);
		tvPercent.setText(progress + "%");
	}
}
