/*
 * Keeps a Context in a static field, replaced on every init call.
 */
package com.quavivex.common.photo.util;

import android.content.Context;

/**
 * 保存应用的 Context，启动时先初始化
 */
public class Res {

	private static Context context;

	public static void init(Context c) {
		context = c;
	}
}
