/*
 * Posts camera requests to five server endpoints, each sending the page or camera serialized by
 * toJson as the "json" form parameter. Every callback dismisses the shared progress dialog. A null
 * reply, or one with code 0, becomes an error toast; any other reply is handed to
 * OnMessageResponse together with the endpoint path, which a screen such as CameraUpdateActivity
 * matches by suffix. Network errors show a toast, and only the list call also rewinds the page
 * index.
 */
package com.quavivex.app.monitoring.request;

import android.content.Context;

import com.quavivex.app.monitoring.model.Camera;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class CameraRequest extends BaseRequest {

	public CameraRequest(Context context) {
		super(context);
	}
	
	/**
	 * 获得监控列表
	 */
	public void getCameraList(final Page page) {
		// The callback captures the caller's Page instance, so onError changes the index on that
		// same object after the request has been sent.
		BaseRequestParams params = new BaseRequestParams(
			    BaseRequestParams.bulidFullServerUrl("app/express/open/v1/cameraagent/list.do"));
		params.addParameter("json", page.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Camera>>>() {
			@Override
			public void onSuccess(JsonResponse<ArrayList<Camera>> result) {
				progress.dismiss();
				// A null result and a result with code 0 are both reported by toast and never
				// reach OnMessageResponse; only a non-zero code counts as success.
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else {
					if (result.getCode() == 0) {
						ViewInject.toast("数据获取错误!" + result.getMessage());
					} else {
						// 交给程序子类处理逻辑
						OnMessageResponse("app/express/open/v1/cameraagent/list.do", result);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// progress is dismissed here and again in onFinished, which xUtils calls after
				// success, error or cancel, so each path dismisses it twice.
				progress.dismiss();
				// Steps the page index back by one when it is above 1, e.g. 3 becomes 2, so a
				// failed load of the next page does not leave the index advanced; index 1 is left
				// as is.
				ViewInject.toast("网络加载失败，请检查您的网络");
				//点击下拉刷新 页面序号下拉
				if (page.getCurrentPageIndex() > 1)
					page.setCurrentPageIndex(page.getCurrentPageIndex() - 1);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				progress.dismiss();
			}

			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}
	/**
	 * 获得监控明细
	 */
	public void getCameraDetail(final Camera camera) {
		// Unlike the list call, errors here change no state. The camera is sent whole, so the
		// server sees whatever id it carries, which is 0 when the activity had no id extra.
		BaseRequestParams params = new BaseRequestParams(
			    BaseRequestParams.bulidFullServerUrl("app/express/open/v1/cameraagent/detail.do"));
		params.addParameter("json", camera.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Camera>>() {
			@Override
			public void onSuccess(JsonResponse<Camera> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else {
					if (result.getCode() == 0) {
						ViewInject.toast("数据获取错误!" + result.getMessage());
					} else {
						// 交给程序子类处理逻辑
						OnMessageResponse("app/express/open/v1/cameraagent/detail.do", result);
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				progress.dismiss();
			}
			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}

	/**
	 * 保存监控
	 */
	public void getCameraSave(final Camera camera) {
		// Save, update and remove follow the same flow as the detail call and differ only in the
		// endpoint path, which is also the key passed to OnMessageResponse.
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/cameraagent/save.do"));
		params.addParameter("json", camera.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Camera>>() {
			@Override
			public void onSuccess(JsonResponse<Camera> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else {
					if (result.getCode() == 0) {
						ViewInject.toast("数据获取错误!" + result.getMessage());
					} else {
						// 交给程序子类处理逻辑
						OnMessageResponse("app/express/open/v1/cameraagent/save.do", result);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				progress.dismiss();
			}

			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}
	/**
	 * 编辑监控
	 */
	public void getCameraUpdate(final Camera camera) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/cameraagent/update.do"));
		// Sends the camera after the activity has copied the form into it, including the project
		// taken from the chooser or the detail reply.
		params.addParameter("json", camera.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Camera>>() {
			@Override
			public void onSuccess(JsonResponse<Camera> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else {
					if (result.getCode() == 0) {
						// A failed update stops here, so CameraUpdateActivity is never told and
						// stays open.
						ViewInject.toast("数据获取错误!" + result.getMessage());
					} else {
						// 交给程序子类处理逻辑
						OnMessageResponse("app/express/open/v1/cameraagent/update.do", result);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				progress.dismiss();
			}

			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}

	/**
	 * 删除监控
	 */
	public void getCameraRemove(final Camera camera) {
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl("app/express/open/v1/cameraagent/remove.do"));
		// The whole camera is serialized as for save and update, and the reply is routed under the
		// remove.do path.
		params.addParameter("json", camera.toJson());
		x.http().post(params, new Callback.CommonCallback<JsonResponse<Camera>>() {
			@Override
			public void onSuccess(JsonResponse<Camera> result) {
				progress.dismiss();
				if (result == null) {
					ViewInject.toast("数据获取错误!");
				} else {
					if (result.getCode() == 0) {
						ViewInject.toast("数据获取错误!" + result.getMessage());
					} else {
						// 交给程序子类处理逻辑
						OnMessageResponse("app/express/open/v1/cameraagent/remove.do", result);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				progress.dismiss();
				ViewInject.toast("网络加载失败，请检查您的网络");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				progress.dismiss();
			}

			@Override
			public void onFinished() {
				progress.dismiss();
			}
		});
	}
}
