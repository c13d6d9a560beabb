/*
 * Stand-in for KJFrame's KJFragment (the library is not served): only what the app calls.
 * onCreateView runs inflaterView(), initData() and initWidget(view), then initDataFromThread() on a
 * thread followed by threadDataInited() on the UI thread.
 */
package org.kymjs.kjframe;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class KJFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflaterView(inflater, container, savedInstanceState);
		initData();
		initWidget(view);
		new Thread(new Runnable() {
			@Override
			public void run() {
				initDataFromThread();
				if (getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							threadDataInited();
						}
					});
				}
			}
		}).start();
		return view;
	}

	protected abstract View inflaterView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle);

	protected void initWidget(View parentView) {
	}

	public void initData() {
	}

	public void initDataFromThread() {
	}

	protected void threadDataInited() {
	}

	public void onChange() {
	}
}
