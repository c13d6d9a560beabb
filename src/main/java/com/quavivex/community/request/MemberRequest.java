/*
 * Sends member requests to server endpoints under app/express/open/v1/memberagent. Each public
 * method serializes the given Member with toJson() and posts it as the single "json" parameter
 * through xUtils x.http().post, so every call is asynchronous and returns nothing directly. Each
 * method's anonymous callback follows one pattern. It dismisses the inherited progress object,
 * toasts on a null body or a code of 0, and otherwise passes the endpoint path together with the
 * whole JsonResponse to the inherited OnMessageResponse.
 */
package com.quavivex.community.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.Member;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Keeps no state of its own; the context goes to BaseRequest, and the progress field and
 * OnMessageResponse used by every callback come from there.
 */
public class MemberRequest extends BaseRequest {

	public MemberRequest(Context context) {
		super(context);
	}

	/**
	 * Posts the member to sendCheckCode.do. No field of the member is checked here, so an empty
	 * member is still serialized and sent.
	 */
	public void getCheckCode(Member member) {
		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/memberagent/sendCheckCode.do"));
		// The whole member travels as one JSON string under the key "json" rather than as separate
		// form fields.
		mRequestParams.addParameter("json", member.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Member>>() {
					@Override
					public void onSuccess(JsonResponse<Member> result) {
						// Dismissed before the null check so the indicator also disappears when
						// the method returns early; onFinished then dismisses a second time.
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						}
						// A code of 0 counts as failure and any other code as success. For
						// example, code 0 with message "x" toasts the fixed prefix followed by
						// "x", while code 1 hands the path and result to OnMessageResponse.
						if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
							OnMessageResponse(
									"app/express/open/v1/memberagent/sendCheckCode.do", result);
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
				});
	}

	/**
	 * Same flow as getCheckCode but posts to save.do, and the reply is forwarded under the save.do
	 * path.
	 */
	public void getSave(Member menber) {
		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/memberagent/save.do"));
		mRequestParams.addParameter("json", menber.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Member>>() {
					@Override
					public void onSuccess(JsonResponse<Member> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						}
						if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
							OnMessageResponse("app/express/open/v1/memberagent/save.do",
									result);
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
				});
	}
	/**
	 * Same flow as getSave against update.do; a code of 0 still shows the fixed prefix before the
	 * server message.
	 */
	public void getUpdate(Member menber) {
		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/memberagent/update.do"));
		mRequestParams.addParameter("json", menber.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Member>>() {
					@Override
					public void onSuccess(JsonResponse<Member> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						}
						if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
							OnMessageResponse("app/express/open/v1/memberagent/update.do",
									result);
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
				});
	}
	/**
	 * Posts to updatePassWord.do. Unlike the three methods above, a code of 0 toasts only the
	 * server message, without the fixed prefix.
	 */
	public void getUpdatePasswd(Member menber) {
		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/memberagent/updatePassWord.do"));
		mRequestParams.addParameter("json", menber.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Member>>() {
					@Override
					public void onSuccess(JsonResponse<Member> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						}
						if (result.getCode() == 0) {
							ViewInject.toast(result.getMessage());
						} else {
							OnMessageResponse("app/express/open/v1/memberagent/updatePassWord.do",
									result);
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
				});
	}
	/**
	 * Posts to updateName.do and, like getUpdatePasswd, toasts the bare server message on code 0.
	 */
	public void getUpdateName(Member menber) {
		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/memberagent/updateName.do"));
		mRequestParams.addParameter("json", menber.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Member>>() {
					@Override
					public void onSuccess(JsonResponse<Member> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						}
						if (result.getCode() == 0) {
							ViewInject.toast(result.getMessage());
						} else {
							OnMessageResponse("app/express/open/v1/memberagent/updateName.do",
									result);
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
				});
	}
	
	/**
	 * Posts the member to detail.do; the returned JsonResponse<Member> is passed to
	 * OnMessageResponse unchanged, so this method reads none of its fields.
	 */
	public void getDetail(Member menber) {
		BaseRequestParams mRequestParams = new BaseRequestParams(
				BaseRequestParams
						.bulidFullServerUrl("app/express/open/v1/memberagent/detail.do"));
		mRequestParams.addParameter("json", menber.toJson());
		x.http().post(mRequestParams,
				new Callback.CommonCallback<JsonResponse<Member>>() {
					@Override
					public void onSuccess(JsonResponse<Member> result) {
						progress.dismiss();
						if (result == null) {
							ViewInject.toast("数据获取错误!");
							return;
						}
						if (result.getCode() == 0) {
							ViewInject.toast("数据获取错误!" + result.getMessage());
						} else {
							OnMessageResponse("app/express/open/v1/memberagent/detail.do",
									result);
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
				});
	}

}
