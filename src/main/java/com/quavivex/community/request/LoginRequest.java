/*
 * Logs a member in against the server's form-login endpoint and, on success, shares the resulting
 * session with the app's WebViews and with the MemberInfo singleton. login shows the inherited
 * progress dialog, then posts the name with a fixed prefix, the password and a login target. A
 * reply with code 1 triggers the cookie copy, fills MemberInfo and then notifies listeners under
 * the j_spring_security_check key. Any other code shows a wrong-credentials toast and notifies
 * nobody. The session id is read from xUtils' DbCookieStore rather than from the response object,
 * so that store must already hold the cookie when onSuccess runs.
 */
package com.quavivex.community.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.quavivex.base.QuaviVexApp;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.community.Member;
import com.quavivex.community.MemberInfo;

import java.net.HttpCookie;
import java.util.List;

import org.kymjs.kjframe.ui.ViewInject;
import org.kymjs.kjframe.utils.KJLoger;
import org.xutils.common.Callback;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

public class LoginRequest extends BaseRequest
{
    public LoginRequest(Context ctx)
    {
        super(ctx);
    }

    /**
     * The lint suppression turns off the API-level check for the Android calls made in this
     * method.
     */
    @SuppressLint("NewApi")
    public void login(final Member user)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams.bulidFullServerUrl("j_spring_security_check"));

        // The posted username is the member name with a fixed prefix, while MemberInfo below keeps
        // the unprefixed name.
        params.addParameter("j_username","WEIXIN_"+ user.getName());
        params.addParameter("j_password", user.getPasswd());
        params.addParameter("loginTarget", "app");

        // The dialog is shown before the post. Every callback path below dismisses it.
        getProgress(2).show();
        x.http().post(params,
                new Callback.CommonCallback<LoginResponse>()
                {
                    @Override
                    public void onSuccess(LoginResponse result)
                    {
                        // On a null reply only the toast is shown, and onFinished closes the
                        // dialog afterwards.
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        // Only code 1 counts as a successful login. Every other code takes the
                        // credentials-error branch and skips the session setup.
                        if (result.getCode() == 1)
                        {
                            CookieSyncManager.createInstance(QuaviVexApp
                                    .getInstance());// 创建实例
                            DbCookieStore mCookieStore = DbCookieStore.INSTANCE;
                            List<HttpCookie> list = mCookieStore.getCookies();
                            // 把会话 Cookie 同步给 WebView
                            for (HttpCookie cookie : list)
                            {
                                // Only the JSESSIONID cookie is copied. If the store holds several
                                // with that name, the last one iterated sets the sid.
                                if ("JSESSIONID".equals(cookie.getName()))
                                {
                                    MemberInfo.getInstance().setSid(
                                            cookie.getValue());
                                    // Builds the cookie in Set-Cookie form, for example
                                    // "JSESSIONID=abc; domain=" followed by the cookie's domain,
                                    // which CookieManager.setCookie accepts.
                                    String userCookies = cookie.getName()
                                            + "=" + cookie.getValue()
                                            + "; domain=" + cookie.getDomain();
                                    // The cookie URL is the server URL minus its last character,
                                    // so a base URL ending in a slash is passed without it. The
                                    // URL must be non-empty, or substring throws.
                                    CookieManager.getInstance().setCookie(
                                            QuaviVexApp
                                                    .getInstance()
                                                    .getFullServerUrl()
                                                    .substring(
                                                            0,
                                                            QuaviVexApp
                                                                    .getInstance()
                                                                    .getFullServerUrl()
                                                                    .length() - 1),
                                            userCookies);
                                    KJLoger.debug("登录成功！保存SESSION:"
                                            + cookie.getName()
                                            + "  URL="
                                            + QuaviVexApp.getInstance()
                                            .getFullServerUrl());
                                }
                            }
                            // MemberInfo is filled before OnMessageResponse, so listeners reacting
                            // to the login already see the member as logged in, with id, name and
                            // password set.
                            MemberInfo.getInstance().setContext(mContext);
                            MemberInfo.getInstance().setLogin(true);
                            MemberInfo.getInstance().setMemberId(
                                    result.getUserId());
                            MemberInfo.getInstance()
                                    .setMemberName(user.getName());
                            // Stores the password value exactly as it was posted as j_password.
                            MemberInfo.getInstance().setMemberMd5Password(user.getPasswd());

                            OnMessageResponse(
                                    "j_spring_security_check",
                                    result);
                            // The dialog is closed here through getProgress() with no argument.
                            // onFinished then dismisses getProgress(2) once more.
                            getProgress().dismiss();
                            ViewInject.toast("登录成功!");
                        }
                        else
                        {
                            ViewInject
                                    .toast("帐号密码错误!");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        getProgress(2)
                                .dismiss();
                        // The exception's string form is appended to the network toast.
                        ViewInject.toast("网络加载失败，请检查您的网络" + ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        getProgress(2)
                                .dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        // xUtils calls this after every outcome, so this dismissal also covers the
                        // null reply and the credentials-error branch, which close nothing
                        // themselves.
                        getProgress(2)
                                .dismiss();
                    }
                });
    }
}
