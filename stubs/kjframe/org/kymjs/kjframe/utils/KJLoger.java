/*
 * Stand-in for KJFrame's KJLoger (the library is not served): debug(String) logs.
 */
package org.kymjs.kjframe.utils;

import android.util.Log;

public class KJLoger {

	public static void debug(String msg) {
		Log.d("debug", msg);
	}
}
