package com.quavivex.base.model;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.ArrayList;

/**
 * 请求基类：持有上下文与进度框，把结果分发给登记的监听者
 */
public class BaseRequest {

	protected Context mContext;
	protected ProgressDialog progress;
	private ArrayList<BusinessCallBack> listeners = new ArrayList<BusinessCallBack>();

	public BaseRequest(Context context) {
		mContext = context;
		progress = new ProgressDialog(context);
		progress.setMessage("加载中...");
	}

	public ProgressDialog getProgress() {
		return progress;
	}

	public ProgressDialog getProgress(int type) {
		return progress;
	}

	public void addResponseListener(BusinessCallBack listener) {
		listeners.add(listener);
	}

	public void OnMessageResponse(String url, Object result) {
		for (BusinessCallBack listener : new ArrayList<BusinessCallBack>(listeners)) {
			listener.OnMessageResponse(url, result);
		}
	}
}
