/*
 * Base fragment that inflates its injected layout and, when a title was set, adds a title banner
 * at the top with no back button and one operate icon. setWindowTitle and setWindowOperateType
 * must be called before the view is created, because inflaterView reads them only then.
 * Navigation, toasts and web pages go through the hosting activity, which must be a
 * QuaviVexActivity. Request replies, add taps and settings taps land in empty hooks for
 * subclasses.
 */
package com.quavivex.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.listener.CommonOperateListener;
import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.community.R;
import com.quavivex.mine.menu.model.Menu;

import org.kymjs.kjframe.KJFragment;
import org.xutils.x;

/**
 * Fragment 基类，与 QuaviVexActivity 对应：标题栏、操作按钮、请求回调与页面跳转
 */
public class QuaviVexFragment extends KJFragment implements BusinessCallBack,
		CommonOperateListener {

	private String windowTitle;
	private int windowOperateType = 1;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		View view = x.view().inject(this, inflater, container);
		// Needs a ViewGroup with id layout_parent; index 0 puts the banner above the fragment's
		// own views.
		if (windowTitle != null) {
			View bannerView = inflater.inflate(R.layout.common_banner, null);
			((ViewGroup) view.findViewById(R.id.layout_parent)).addView(bannerView, 0,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			((TextView) bannerView.findViewById(R.id.tvWindowTitle)).setText(windowTitle);
			bannerView.findViewById(R.id.ivBack).setVisibility(View.GONE);
			ImageView ivOperate = (ImageView) bannerView.findViewById(R.id.ivOperate);
			ivOperate.setVisibility(View.VISIBLE);
			// Type 2 wires the icon to onAdd and 6 to onSetting, passing the tapped icon; any
			// other type, the default 1 included, hides it.
			if (windowOperateType == 2) {
				ivOperate.setImageResource(R.drawable.icon_11);
				ivOperate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onAdd(v);
					}
				});
			} else if (windowOperateType == 6) {
				ivOperate.setImageResource(R.drawable.icon_35);
				ivOperate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onSetting(v);
					}
				});
			} else {
				ivOperate.setVisibility(View.GONE);
			}
		}
		return view;
	}

	public void setWindowTitle(String windowTitle) {
		this.windowTitle = windowTitle;
	}

	public void setWindowOperateType(int type) {
		this.windowOperateType = type;
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
	}

	public void onAdd(Object result) {
	}

	@Override
	public void onSetting(Object result) {
	}

	public void startActivity(Class<?> clazz) {
		startActivity(new Intent(getActivity(), clazz));
	}

	protected void startActivityByMenu(Menu menu) {
		((QuaviVexActivity) getActivity()).startActivityByMenu(menu);
	}

	protected void openWebView(String url, String title) {
		((QuaviVexActivity) getActivity()).openWebView(url, title);
	}

	public void showToast(String msg) {
		((QuaviVexActivity) getActivity()).showToast(msg);
	}

	protected void sendBroadcasMessage(Intent intent) {
		// LocalBroadcastManager delivers only to receivers registered in this app's process.
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
	}

	protected boolean networkState() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False when there is no active network at all.
		return info != null && info.isConnected();
	}
}
