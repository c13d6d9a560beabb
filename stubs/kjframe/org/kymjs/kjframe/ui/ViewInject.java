/*
 * Stand-in for KJFrame's ViewInject (the library is not served): toast(String) shows a short toast
 * on the activity on top, kept by KJActivity.
 */
package org.kymjs.kjframe.ui;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;

public class ViewInject {

	private static final ArrayList<Activity> stack = new ArrayList<Activity>();

	public static void push(Activity activity) {
		stack.add(activity);
	}

	public static void remove(Activity activity) {
		stack.remove(activity);
	}

	public static void toast(final String msg) {
		if (stack.isEmpty()) {
			return;
		}
		final Activity top = stack.get(stack.size() - 1);
		top.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(top, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
