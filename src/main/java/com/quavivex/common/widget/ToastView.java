/*
 * A short-duration toast whose view is inflated from widget_toast with msg as its text; the caller
 * still has to call show.
 */
package com.quavivex.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivex.community.R;

/**
 * 自定义样式的提示
 */
public class ToastView extends Toast {

	public ToastView(Context context, String msg) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.widget_toast, null);
		((TextView) view.findViewById(R.id.widget_toast_text)).setText(msg);
		setView(view);
		setDuration(Toast.LENGTH_SHORT);
	}
}
