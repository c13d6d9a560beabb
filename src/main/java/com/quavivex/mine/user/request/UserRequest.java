/*
 * Sends user calls to the server: sign-in, one user's detail, a page of users, all users matching
 * a given user, and the users of a company. Every call except login posts a JSON body to an API
 * path, with a reply typed for that path. login instead posts form parameters and handles its own
 * reply. On a successful login the session cookie is copied into the WebView cookie store, and the
 * user is recorded in UserInfo before the normal reply handling runs.
 */
package com.quavivex.mine.user.request;

import android.content.Context;
import android.webkit.CookieManager;

import com.quavivex.app.company.model.Company;
import com.quavivex.base.ApiConst;
import com.quavivex.base.QuaviVexApp;
import com.quavivex.base.UserInfo;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.Page;
import com.quavivex.community.request.LoginResponse;
import com.quavivex.mine.user.model.User;

import java.net.HttpCookie;
import java.util.ArrayList;

import org.xutils.http.cookie.DbCookieStore;
import org.kymjs.kjframe.ui.ViewInject;

/**
 * 用户请求
 */
public class UserRequest extends BaseRequest {

	public UserRequest(Context ctx) {
		super(ctx);
	}

	/**
	 * 登录：成功时把会话 Cookie 交给 WebView，并记下登录的用户
	 */
	public void login(final String name, final String password) {
		// Built as a full server url with form fields, because sign-in takes named parameters
		// instead of a JSON body.
		BaseRequestParams params = new BaseRequestParams(
				BaseRequestParams.bulidFullServerUrl(ApiConst.USER_SIGNIN));
		params.addParameter("j_username", name);
		params.addParameter("j_password", password);
		params.addParameter("loginTarget", "app");
		getProgress(2).show();
		post(params, ApiConst.USER_SIGNIN, new Reply<LoginResponse>() {
			@Override
			public void onSuccess(LoginResponse result) {
				// Code 1 marks success; any other code, or a null reply, dismisses the progress
				// dialog and shows the wrong-credentials toast.
				if (result != null && result.getCode() == 1) {
					String url = QuaviVexApp.getInstance().getFullServerUrl();
					// Only the JSESSIONID cookie from the xUtils cookie store is copied, and its
					// value is also kept as the session id in UserInfo.
					for (HttpCookie cookie : DbCookieStore.INSTANCE.getCookies()) {
						if ("JSESSIONID".equals(cookie.getName())) {
							UserInfo.getInstance().setSid(cookie.getValue());
							// The cookie url drops the last character of the server url, such as a
							// trailing slash, and the cookie keeps its domain.
							CookieManager.getInstance().setCookie(url.substring(0, url.length() - 1),
									cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain());
						}
					}
					// UserInfo is filled before super.onSuccess runs, so whatever that call sets
					// off already sees the logged-in user.
					UserInfo.getInstance().setLogin(true);
					UserInfo.getInstance().setUserId(String.valueOf(result.getUserId()));
					UserInfo.getInstance().setUserName(name);
					UserInfo.getInstance().setUserMd5Password(password);
					super.onSuccess(result);
				} else {
					progress.dismiss();
					ViewInject.toast("帐号密码错误!");
				}
			}
		});
	}

	public void getUserDetail(User user) {
		post(ApiConst.USER_DETAIL, user.toJson(), new Reply<JsonResponse<User>>() {
		});
	}

	public void getUserList(Page page) {
		post(ApiConst.USER_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<User>>>() {
		});
	}

	/**
	 * Posts the given user as the filter, and the reply is a list of users.
	 */
	public void getUserAll(User user) {
		post(ApiConst.USER_LISTALL, user.toJson(), new Reply<JsonResponse<ArrayList<User>>>() {
		});
	}

	public void getFindByCompany(Company company) {
		post(ApiConst.USER_FIND_BY_COMPANY, company.toJson(), new Reply<JsonResponse<ArrayList<User>>>() {
		});
	}
}
