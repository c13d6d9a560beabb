/*
 * Lazily created single instance whose initDirs makes appName/subDir, with parents, under the
 * app's private files directory; existing directories are left as they are.
 */
package com.quavivex.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用的存储目录
 */
public class PathUtil {

	private static PathUtil instance;

	public static PathUtil getInstance() {
		if (instance == null) {
			instance = new PathUtil();
		}
		return instance;
	}

	/**
	 * 在应用目录下建 appName/subDir
	 */
	public void initDirs(String appName, String subDir, Context context) {
		new File(new File(context.getFilesDir(), appName), subDir).mkdirs();
	}
}
