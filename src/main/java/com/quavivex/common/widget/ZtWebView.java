/*
 * A WebView subclass that adds only the two constructors needed to create it in code or from
 * layout XML.
 */
package com.quavivex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内网页
 */
public class ZtWebView extends WebView {

	public ZtWebView(Context context) {
		super(context);
	}

	public ZtWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
