/*
 * Sends form posts through xUtils and routes each reply: a null reply or code 0 is shown as a
 * toast, and any other code is passed to every listener added with addResponseListener. The
 * caller's Reply subclass fixes the parsed type, and post stamps the path on it before sending so
 * listeners can tell replies apart. The shared progress dialog is dismissed on success, error,
 * cancel and finish.
 */
package com.quavivex.base.model;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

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

	/**
	 * The type argument does not change the result; the one dialog is returned.
	 */
	public ProgressDialog getProgress(int type) {
		return progress;
	}

	public void addResponseListener(BusinessCallBack listener) {
		listeners.add(listener);
	}

	/**
	 * Posts json to path; a reply with a code other than 0 goes to the listeners under path. The
	 * reply's type is the type argument of the (anonymous) Reply given.
	 */
	protected void post(String path, String json, Reply<? extends JsonResponse<?>> reply) {
		// json travels as a single form field named json on the full server URL.
		BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl(path));
		params.addParameter("json", json);
		post(params, path, reply);
	}

	protected void post(BaseRequestParams params, String path, Reply<? extends JsonResponse<?>> reply) {
		reply.path = path;
		x.http().post(params, reply);
	}

	/**
	 * An inner class, so each reply reaches this request's dialog and listeners.
	 */
	public abstract class Reply<T extends JsonResponse<?>> implements Callback.CommonCallback<T> {

		private String path;

		@Override
		public void onSuccess(T result) {
			progress.dismiss();
			if (result == null) {
				ViewInject.toast("数据获取错误!");
			} else if (result.getCode() == 0) {
				ViewInject.toast("数据获取错误!" + result.getMessage());
			} else {
				OnMessageResponse(path, result);
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			progress.dismiss();
			ViewInject.toast("网络加载失败，请检查您的网络");
		}

		@Override
		public void onCancelled(CancelledException cex) {
			progress.dismiss();
		}

		@Override
		public void onFinished() {
			progress.dismiss();
		}
	}

	public void OnMessageResponse(String url, Object result) {
		// Iterates over a copy, so a listener added during dispatch does not break the loop and
		// only gets later replies.
		for (BusinessCallBack listener : new ArrayList<BusinessCallBack>(listeners)) {
			listener.OnMessageResponse(url, result);
		}
	}
}
