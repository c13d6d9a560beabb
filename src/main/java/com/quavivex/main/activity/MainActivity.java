/*
 * Hosts three tabbed fragments and switches between them by hiding and showing, not replacing, so
 * each fragment keeps its state while it is off screen. The fragment and tab arrays are built in
 * initWidget, and onCreate reads fragments.length after super.onCreate, so initWidget must have
 * run by then. Fragments are tagged with their index as a string, which lets onCreate find the
 * ones restored after the activity is recreated. A local broadcast whose action extra is "close"
 * finishes the activity.
 */
package com.quavivex.main.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.R;
import com.quavivex.main.fragment.FragmentMine;
import com.quavivex.main.fragment.FragmentProject;
import com.quavivex.main.fragment.FragmentWork;

import org.xutils.view.annotation.ContentView;

/**
 * 工地用户主界面：工作台、项目、我的三个标签
 */
@ContentView(R.layout.activity_main_main)
public class MainActivity extends QuaviVexActivity {

	/**
	 * Action string this activity registers for in onCreate; a sender uses it to reach onReceiver.
	 */
	public static final String MAIN_ACTION = "com.quavivex.main.activity.MainActivity";

	private Fragment[] fragments;
	private TextView[] tabs;
	/**
	 * Index into fragments and tabs of the tab being shown; it starts at 0, matching the tab
	 * selected in initWidget.
	 */
	private int currentTabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		android.app.FragmentTransaction trx = getFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			// The fragment manager is searched only after recreation; on a fresh start each slot
			// keeps the new fragment made in initWidget.
			Fragment restored = savedInstanceState == null ? null
					: getFragmentManager().findFragmentByTag(String.valueOf(i));
			// A restored fragment replaces the new instance, so the array points at the fragment
			// the manager holds; tab 0 is shown and the others are hidden.
			if (restored != null) {
				fragments[i] = restored;
				if (i == 0) {
					trx.show(restored);
				} else {
					trx.hide(restored);
				}
			} else if (i == 0) {
				// On a fresh start only the first tab is added; the others are added the first
				// time they are picked in onTabClicked.
				trx.add(R.id.fragment_container, fragments[0], "0");
			}
		}
		trx.commit();
		registerBroadcast(MAIN_ACTION);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		fragments = new Fragment[] { new FragmentWork(), new FragmentProject(), new FragmentMine() };
		tabs = new TextView[] { (TextView) findViewById(R.id.tvWork),
				(TextView) findViewById(R.id.tvProject), (TextView) findViewById(R.id.tvMine) };
		tabs[0].setSelected(true);
	}

	public void onTabClicked(View view) {
		// Any view other than the work or project tab maps to index 2, the mine tab.
		int index = view.getId() == R.id.tvWork ? 0 : view.getId() == R.id.tvProject ? 1 : 2;
		if (index != currentTabIndex) {
			android.app.FragmentTransaction trx = getFragmentManager().beginTransaction()
					.hide(fragments[currentTabIndex]);
			// Adds a fragment the first time its tab is picked, tagged with its index so onCreate
			// can find it after recreation.
			if (!fragments[index].isAdded()) {
				trx.add(R.id.fragment_container, fragments[index], String.valueOf(index));
			}
			trx.show(fragments[index]).commit();
			tabs[currentTabIndex].setSelected(false);
			tabs[index].setSelected(true);
			currentTabIndex = index;
		}
	}

	@Override
	protected void onReceiver(Intent intent) {
		if ("close".equals(intent.getStringExtra("action"))) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver so that no broadcast reaches this activity after it is destroyed.
		localBroadcastManager.unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
