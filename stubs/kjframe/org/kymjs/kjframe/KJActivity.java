/*
 * Stand-in for KJFrame's KJActivity (the library is not served): only what the app calls.
 * onCreate runs setRootView(), then initDataFromThread() on a thread followed by threadDataInited()
 * on the UI thread, and initData() then initWidget() synchronously.
 */
package org.kymjs.kjframe;

import android.app.Activity;
import android.os.Bundle;

import org.kymjs.kjframe.ui.ViewInject;

public abstract class KJActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInject.push(this);
		setRootView();
		new Thread(new Runnable() {
			@Override
			public void run() {
				initDataFromThread();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						threadDataInited();
					}
				});
			}
		}).start();
		initData();
		initWidget();
	}

	@Override
	protected void onDestroy() {
		ViewInject.remove(this);
		super.onDestroy();
	}

	public abstract void setRootView();

	public void initDataFromThread() {
	}

	protected void threadDataInited() {
	}

	public void initData() {
	}

	public void initWidget() {
	}
}
