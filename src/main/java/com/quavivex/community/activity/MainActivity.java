/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing, so
 * each keeps its state while off screen. initWidget builds the fragments and the tab icon and
 * label arrays, and onCreate adds all three with only the first visible. onTabClicked moves the
 * selection and keeps currentTabIndex in step with the visible fragment. A broadcast on
 * MAIN_ACTION with action "close" finishes the activity, and Back must be pressed twice within
 * three seconds to exit.
 */
package com.quavivex.community.activity;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.R;
import com.quavivex.community.fragment.FragmentContact;
import com.quavivex.community.fragment.FragmentMine;
import com.quavivex.community.fragment.FragmentWork;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_community_main)
public class MainActivity extends QuaviVexActivity {
	public static final String TAG = "com.quavivex.community.activity.MainActivity";
	public static final String MAIN_ACTION = "com.quavivex.community.activity.MainActivity";
	private FragmentWork fragmentWork;
	private FragmentContact fragmentContact;
	private FragmentMine fragmentMine;
	private Fragment[] fragments;
	private ImageView[] imagebuttons;
	private TextView[] textviews;
	/**
	 * index is the tab just chosen and currentTabIndex the one shown; both start at 0, which
	 * matches the work tab being visible first.
	 */
	private int index;
	private int currentTabIndex;

	private boolean isExit = false;
	
	/**
	 * Any message clears isExit; onKeyDown posts one 3000 ms after the first Back press, which
	 * ends the window for a second press.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		// Uses the fragment fields, so initWidget must already have created them; adding all three
		// up front means later tab switches mostly just hide and show.
		getFragmentManager().beginTransaction()
		.add(R.id.fragment_container, fragmentWork)
		.add(R.id.fragment_container, fragmentContact)
		.add(R.id.fragment_container, fragmentMine)
		.hide(fragmentContact).hide(fragmentMine).show(fragmentWork).commit();
		
		// Lets another screen close this one by broadcasting MAIN_ACTION with an "action" extra of
		// "close".
		registerBroadcast(MAIN_ACTION);
	}


	@Override
	public void initWidget() {
		super.initWidget();
		fragmentWork = new FragmentWork();
		fragmentContact = new FragmentContact();
		fragmentMine = new FragmentMine();
		
		fragments = new Fragment[] { fragmentWork, fragmentContact, fragmentMine};
		
		
		//ImageView
		imagebuttons = new ImageView[5];
		imagebuttons[0] = (ImageView) findViewById(R.id.ivWork);
		imagebuttons[1] = (ImageView) findViewById(R.id.ivContact);
		imagebuttons[2] = (ImageView) findViewById(R.id.ivMine);
		// The first tab starts selected to match the fragment shown in onCreate.
		imagebuttons[0].setSelected(true);
		
		//TextView
		textviews = new TextView[5];
		textviews[0] = (TextView) findViewById(R.id.tvWork);
		textviews[1] = (TextView) findViewById(R.id.tvContact);
		textviews[2] = (TextView) findViewById(R.id.tvMine);
		textviews[0].setTextColor(getResources().getColor(R.color.system_font_tab_color_press));
	}


	@Override
	public void initData() {
	}
	
	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}
	@Override
	public void OnMessageResponse(String url, Object jo) {
		super.OnMessageResponse(url, jo);

	}


	public void onTabClicked(View view) {
		
		// An id outside the three tabs leaves index at its last value, so the rest of the method
		// repeats the current selection.
		switch (view.getId()) {
		case R.id.re_Work:
			index = 0;
			break;		
		case R.id.re_contact:
			index = 1;
			break;
		case R.id.re_Mine:
			index = 2;
			break;
		}
		// Example: on the work tab (0), tapping contact sets index 1, hides fragments[0], adds
		// fragments[1] if it is not yet attached, then shows it. Tapping the current tab skips the
		// transaction but still rewrites the icon and label state.
		if (currentTabIndex != index) {

			FragmentTransaction trx = getFragmentManager().beginTransaction();
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[index].isAdded()) {
				trx.add(R.id.fragment_container, fragments[index]);
			}
			trx.show(fragments[index]).commit();
		}
		imagebuttons[currentTabIndex].setSelected(false);
		imagebuttons[index].setSelected(true);
		
		textviews[currentTabIndex].setTextColor(getResources().getColor(R.color.system_font_tab_color_normal));
		textviews[index].setTextColor(getResources().getColor(R.color.system_font_tab_color_press));
		// Updated last because the lines above need the old value to clear the previous tab.
		currentTabIndex = index;
	}


	@Override
	protected void onReceiver(Intent intent) {
		super.onReceiver(intent);
		if(intent!=null)
		{
			if(MAIN_ACTION.equals(intent.getAction()))
			{
				String action = intent.getStringExtra("action");
				// Comparing from the literal side means a missing extra does nothing instead of
				// throwing.
				if("close".equals(action))
					finish();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press arms isExit and starts the 3000 ms reset. A second press within
		// that time stops the network service and finishes. Every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!isExit){
				isExit = true;
				showToast("再按一次退出");
				handler.sendEmptyMessageDelayed(0, 3000);
			}else{
				Intent intent = new Intent();
				intent.setAction("com.BeeFramework.NetworkStateService"); 
				intent.setPackage(getPackageName()); // an implicit service intent throws from API 21
				stopService(intent);
				finish();				
				return false;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
