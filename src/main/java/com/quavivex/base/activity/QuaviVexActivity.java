/*
 * Base activity that, when a window title is set before initWidget runs, inserts a shared banner
 * at the top of the layout_parent container and wires its back button and one operate button. The
 * operate button's icon and click handler are chosen by the window operate type. Subclasses set
 * the type and title first, then override the empty hook methods such as onAdd, onSave, onReflush
 * and onReceiver. startActivity(Intent) and finish add slide animations, and a menu dispatcher
 * opens a grid screen, a web view or a named activity class. One lazily created local broadcast
 * manager is shared by the register and send helpers.
 */
package com.quavivex.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.quavivex.base.QuaviVexApp;
import com.quavivex.base.listener.CommonOperateListener;
import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.ToastView;
import com.quavivex.community.R;
import com.quavivex.main.activity.CommonGridMenuActivity;
import com.quavivex.mine.menu.model.Menu;

import java.lang.reflect.Method;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.x;

public class QuaviVexActivity extends KJActivity implements BusinessCallBack,
		CommonOperateListener {

	/**
	 * Operate-type codes for the banner's operate button: WINDOW_NORMAL hides it, and each other
	 * code picks one icon and one hook method.
	 */
	public final int WINDOW_NORMAL = 0x01;
	public final int WINDOW_ADD = 0x02;
	public final int WINDOW_SAVE = 0x03;
	public final int WINDOW_EXPORT = 0x04;
	public final int WINDOW_REFLUSH = 0x05;
	public final int WINDOW_SETTING = 0x06;
	public final int WINDOW_USERINFO = 0x07;
	/**
	 * Starts as WINDOW_NORMAL and is read only inside initWidget, so changing it after initWidget
	 * has run does not change the banner.
	 */
	private int windowOperateType = WINDOW_NORMAL;
	private String windowTitle;
	private TextView tvWindowTitle;
	private ImageView ivBack;
	private ImageView ivOperate;
	protected LocalBroadcastManager localBroadcastManager;
	protected BroadcastReceiver broadcastReceiver;

	public QuaviVexApp getQuaviVexApplication() {
		return ((QuaviVexApp) getApplication());
	}

	public int getWindowOperateType() {
		return windowOperateType;
	}

	public void setWindowOperateType(int type) {
		this.windowOperateType = type;
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The banner is built only when a title is non-null, so a subclass must call
		// setWindowTitle before super.initWidget(); otherwise no banner appears and tvWindowTitle
		// stays null.
		if (getWindowTitle() != null) {
			View viewLayout = this.findViewById(R.id.layout_parent);
			View bannerView = LayoutInflater.from(this).inflate(
					R.layout.common_banner, null);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			bannerView.setLayoutParams(lp);
			// Inserting at index 0 puts the banner before the container's own children; for a
			// container of another type the banner is inflated but never attached.
			if (viewLayout instanceof FrameLayout) {
				((FrameLayout) viewLayout).addView(bannerView, 0, lp);
			}
			if (viewLayout instanceof LinearLayout) {
				((LinearLayout) viewLayout).addView(bannerView, 0, lp);
			}
			if (viewLayout instanceof RelativeLayout) {
				((RelativeLayout) viewLayout).addView(bannerView, 0, lp);
			}
			if (viewLayout instanceof TableLayout) {
				((TableLayout) viewLayout).addView(bannerView, 0, lp);
			}

			tvWindowTitle = (TextView) bannerView
					.findViewById(R.id.tvWindowTitle);
			ivBack = (ImageView) bannerView.findViewById(R.id.ivBack);
			ivOperate = (ImageView) bannerView.findViewById(R.id.ivOperate);
			// The type codes are distinct, so at most one of these branches runs, and its click
			// listener passes the clicked view to the matching hook as the result argument.
			if (this.getWindowOperateType() == WINDOW_ADD
					&& ivOperate != null) {
				ivOperate.setVisibility(View.VISIBLE);
				ivOperate.setImageResource(R.drawable.icon_11);
				ivOperate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onAdd(v);
					}
				});
			}
			if (this.getWindowOperateType() == WINDOW_SAVE
					&& ivOperate != null) {
				ivOperate.setVisibility(View.VISIBLE);
				ivOperate.setImageResource(R.drawable.icon_12);
				ivOperate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onSave(v);
					}
				});
			}
			if (this.getWindowOperateType() == WINDOW_EXPORT
					&& ivOperate != null) {
				ivOperate.setVisibility(View.VISIBLE);
				ivOperate.setImageResource(R.drawable.icon_13);
				ivOperate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onExport(v);
					}
				});
			}
			if (this.getWindowOperateType() == WINDOW_REFLUSH
					&& ivOperate != null) {
				ivOperate.setVisibility(View.VISIBLE);
				ivOperate.setImageResource(R.drawable.icon_34);
				ivOperate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onReflush(v);
					}
				});
			}
			if (this.getWindowOperateType() == WINDOW_SETTING
					&& ivOperate != null) {
				ivOperate.setVisibility(View.VISIBLE);
				ivOperate.setImageResource(R.drawable.icon_35);
				ivOperate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onSetting(v);
					}
				});
			}
			if (this.getWindowOperateType() == WINDOW_USERINFO
					&& ivOperate != null) {
				ivOperate.setVisibility(View.VISIBLE);
				ivOperate.setImageResource(R.drawable.icon_36);
				ivOperate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onUserInfo(v);
					}
				});
			}
			if (this.getWindowOperateType() == WINDOW_NORMAL
					&& ivOperate != null) {
				ivOperate.setVisibility(View.GONE);
			}

			// The back button is shown for every operate type and calls onBack, which by default
			// finishes the activity.
			if (ivBack != null) {
				ivBack.setVisibility(View.VISIBLE);
				ivBack.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onBack(v);
					}
				});
			}
			if (tvWindowTitle != null) {
				tvWindowTitle.setText(this.getWindowTitle());
			}
		}
	}

	/**
	 * 通过类名启动Activity
	 * 
	 * @param className
	 */
	public void startActivityByClassName(String className) {
		// The explicit class name is resolved in this app's package; a name that matches no
		// activity makes startActivity throw, which startActivityByMenu catches.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(this, className);
		this.startActivity(intent);
		// The overridden startActivity(Intent) has already set this same transition, so it is
		// applied a second time here.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	public void startActivity(Class<?> clazz) {
		// Goes through the overridden startActivity(Intent), so the slide-in animation is
		// included.
		Intent intent = new Intent(this, clazz);
		this.startActivity(intent);
	}

	@Override
	public void setRootView() {
		// Replaces the default root-view setup with xUtils injection, which takes the content view
		// from the subclass's @ContentView annotation.
		x.view().inject(this);
	}

	/** 自定义Activity 跳转动画 */
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void finish() {
		super.finish();
		// Reverse slide animation played when the screen closes; the web view's back-key handling
		// relies on it.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public int checkDeviceHasNavigationBar(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Real screen height minus the usable display height in pixels, e.g. 1920 - 1794 = 126
		// when a navigation bar takes 126 px; 0 means none, and the result is negative when getDpi
		// fails and returns 0.
		int difference = getDpi() - wm.getDefaultDisplay().getHeight();
		return difference;
	}

	private int getDpi() {
		int dpi = 0;
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		Class<?> c;
		try {
			// getRealMetrics is called through reflection; any failure is only printed and leaves
			// the height at 0.
			c = Class.forName("android.view.Display");
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, dm);
			dpi = dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dpi;
	}

	protected void registerBroadcast(String action) {
		// Each call creates a new receiver and stores it in broadcastReceiver, replacing any
		// earlier reference; every matching intent is forwarded to onReceiver.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onReceiver(intent);
			}
		};
		localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
	}

	protected void sendBroadcasMessage(String actionString) {
		Intent intent = new Intent(actionString);
		// The manager is created on demand, so a broadcast can be sent without having registered a
		// receiver first.
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}
		localBroadcastManager.sendBroadcast(intent);
	}

	protected void sendBroadcasMessage(Intent intent) {
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}
		localBroadcastManager.sendBroadcast(intent);
	}

	public String getWindowTitle() {
		return windowTitle;
	}

	public void setWindowTitle(String windowTitle) {
		this.windowTitle = windowTitle;
		// Also refreshes the visible title when the banner has already been built.
		if (tvWindowTitle != null) {
			tvWindowTitle.setText(windowTitle);
		}
	}

	public static String getRootCardPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	@Override
	public void OnMessageResponse(String url, Object jo) {

	}

	protected void onReceiver(Intent intent) {

	}

	public void openWebView(final String url, final String tile) {
		Intent intent = new Intent(this, QuaviVexWebViewActivity.class);
		intent.putExtra(QuaviVexWebViewActivity.WEBURL, url);
		intent.putExtra(QuaviVexWebViewActivity.WEBTITLE, tile);
		startActivity(intent);
	}

	public void showToast(final String msg) {
		// Posted to the UI thread, so the toast can be requested from a background thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ToastView toast = new ToastView(QuaviVexActivity.this, msg);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
		
	}

	public void onSave(Object result) {

	}

	public void onAdd(Object result) {

	}

	public void onBack(Object result) {
		finish();
	}

	public void onExport(Object result) {

	}

	public void onUserInfo(Object result) {

	}

	public void onReflush(Object result) {
	}

	@Override
	public void onSetting(Object result) {

	}

	public void startActivityByMenu(Menu menu) {
		// A null menu is ignored, and an empty URL only shows a toast naming the menu.
		if (menu != null) {
			if (!StringUtils.isNullOrEmpty(menu.getUrl())) {
				// Submenus take precedence over the URL, which must still be non-empty to reach
				// this check; only the menu name is passed as the TITLE extra.
				if (menu.getSubMenus() != null && menu.getSubMenus().size() > 0) {
					Intent intent = new Intent(this,
							CommonGridMenuActivity.class);
					intent.putExtra("TITLE", menu.getName());
					startActivity(intent);
				} else {
					// A URL ending in ".do", e.g. "list.do", opens in the web view; any other URL
					// is treated as an activity class name.
					if (menu.getUrl() != null && menu.getUrl().endsWith(".do")) {
						try {
							openWebView(menu.getUrl(), menu.getName());
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} else
						try {
							startActivityByClassName(menu.getUrl());
						} catch (Exception eex) {
							eex.printStackTrace();
						}
				}
			} else {
				ViewInject.toast(String.format("未配置'%s'应用",
						menu.getName()));
			}
		}
	}
}
