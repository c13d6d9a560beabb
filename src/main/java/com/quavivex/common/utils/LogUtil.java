/*
 * Logs errors; the empty-string prefix turns a null message into the text null.
 */
package com.quavivex.common.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

	private static final String TAG = "quavivex";

	public static void e(String msg) {
		Log.e(TAG, "" + msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, "" + msg);
	}
}
