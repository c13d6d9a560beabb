/*
 * Wraps the community-agent endpoints of the server. Each public method builds a full URL from a
 * relative path, posts the given model's toJson() as a single "json" form parameter through
 * xUtils, and waits for a JsonResponse on the callback. A null reply or a code of 0 ends in a
 * toast. Any other code is handed to the inherited OnMessageResponse with the same relative path
 * as its key, so listeners tell the replies apart by path. Every callback dismisses the inherited
 * progress dialog, and only the list request changes its argument, rolling the page index back on
 * a network error.
 */
package com.quavivex.community.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.community.Community;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class CommunityRequest extends BaseRequest
{
    public CommunityRequest(Context ctx)
    {
        super(ctx);

    }

    public CommunityRequest(Context ctx,String provice, String city)
    {
        super(ctx);
    }

    /**
     * Requests one page of communities. The Page's current index at the moment toJson() is read
     * here decides which page is asked for. The method returns at once, and the ArrayList of
     * Community arrives later on the callback.
     */
    public void getCommunityList(final Page page)
    {
        // BaseRequestParams turns the relative path into an absolute URL. The same literal is
        // reused below as the dispatch key, so the two strings must change together.
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/communityagent/list.do"));

        // The page is declared final because the callback captures it: onError must adjust this
        // same object after the request has failed.
        params.addParameter("json", page.toJson());

        // The post is asynchronous. The callback's generic type tells xUtils to parse the body
        // into a JsonResponse holding an ArrayList of Community.
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<ArrayList<Community>>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<ArrayList<Community>> result)
                    {
                        // The dialog is dismissed first so that it closes on every delivered
                        // reply, including the two early returns below.
                        progress.dismiss();
                        // A null result ends here with a generic data-error toast, and listeners
                        // are not called.
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        // A code of 0 marks failure. The toast appends that code, so its text
                        // always ends in 0.
                        if (result.getCode() == 0)
                        {
                            ViewInject
                                    .toast("数据获取错误!"
                                            + result.getCode());
                            return;
                        }
                        // Any nonzero code, not just 1, counts as success and reaches the
                        // listeners.
                        OnMessageResponse(
                                "app/express/open/v1/communityagent/list.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        // Transport failures land here. No OnMessageResponse is sent, so listeners
                        // receive nothing for this request and only the network toast reports it.
                        progress.dismiss();
                        ViewInject.toast("网络加载失败，请检查您的网络");
                        // Undoes one step of paging: for example, index 3 becomes 2. Index 1 or
                        // lower is left unchanged, so this path never pushes the index below 1.
                        if(page.getCurrentPageIndex()>1){
                            page.setCurrentPageIndex(page.getCurrentPageIndex()-1);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        // A cancelled request only closes the dialog. It shows no toast and,
                        // unlike onError, does not roll back the page.
                        progress.dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        // xUtils calls onFinished after whichever of onSuccess, onError or
                        // onCancelled ran, so dismissing here covers every path even when the
                        // dialog is already closed.
                        progress.dismiss();
                    }
                });
    }

    /**
     * Fetches details for one community. The reply body is a single Community rather than a list,
     * and a failure leaves the argument untouched.
     */
    public void getCommunityDetail(Community community)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/communityagent/detail.do"));

        params.addParameter("json", community.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<Community>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<Community> result)
                    {
                        progress.dismiss();
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        if (result.getCode() == 0)
                        {
                            // On code 0 the server's message text is appended to the toast instead
                            // of the code.
                            ViewInject
                                    .toast("数据获取错误!" + result.getMessage());
                            return;
                        }
                        // The dispatch key here is the communityagent detail path posted to. A
                        // listener waiting for this reply must match this key.
                        OnMessageResponse(
                                "app/express/open/v1/communityagent/detail.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        progress.dismiss();
                        ViewInject.toast("网络加载失败，请检查您的网络");
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        progress.dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        progress.dismiss();
                    }
                });
    }

    /**
     * Asks the server for a String tied to the given community. The reply's data is a plain String
     * rather than a model, and listeners must use the key with exactly the spelling of this path.
     */
    public void getCommunityCmd(Community community)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/communityagent/getOpenCmdByCommuntiyAjax.do"));

        params.addParameter("json", community.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<String>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<String> result)
                    {
                        progress.dismiss();
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        if (result.getCode() == 0)
                        {
                            ViewInject
                                    .toast("数据获取错误!" + result.getMessage());
                            return;
                        }
                        OnMessageResponse(
                                "app/express/open/v1/communityagent/getOpenCmdByCommuntiyAjax.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        progress.dismiss();
                        ViewInject.toast("网络加载失败，请检查您的网络");
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        progress.dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        progress.dismiss();
                    }
                });
    }

    /**
     * Posts a single Community to listSite.do but expects an ArrayList of Community back,
     * delivered under the listSite.do key.
     */
    public void getCommunity(Community community)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/communityagent/listSite.do"));

        params.addParameter("json", community.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<ArrayList<Community>>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<ArrayList<Community>> result)
                    {
                        progress.dismiss();
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        if (result.getCode() == 0)
                        {
                            ViewInject
                                    .toast("数据获取错误!" + result.getMessage());
                            return;
                        }
                        OnMessageResponse(
                                "app/express/open/v1/communityagent/listSite.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        progress.dismiss();
                        ViewInject.toast("网络加载失败，请检查您的网络");
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        progress.dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        progress.dismiss();
                    }
                });
    }

    /**
     * Follows the same flow as getCommunity, but against listName.do. Both deliver an ArrayList of
     * Community, so listeners can tell the two replies apart only by key.
     */
    public void getCommunityName(Community community)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/communityagent/listName.do"));

        params.addParameter("json", community.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<ArrayList<Community>>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<ArrayList<Community>> result)
                    {
                        progress.dismiss();
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        if (result.getCode() == 0)
                        {
                            ViewInject
                                    .toast("数据获取错误!" + result.getMessage());
                            return;
                        }
                        OnMessageResponse(
                                "app/express/open/v1/communityagent/listName.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        progress.dismiss();
                        ViewInject.toast("网络加载失败，请检查您的网络");
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        progress.dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        progress.dismiss();
                    }
                });
    }

    /**
     * Sends the community to save.do, and on success listeners get a Community back under the
     * save.do key. A failed or cancelled save reaches the user by toast only, never the listeners.
     */
    public void getCommunitySave(Community community)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/communityagent/save.do"));

        params.addParameter("json", community.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<Community>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<Community> result)
                    {
                        progress.dismiss();
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        if (result.getCode() == 0)
                        {
                            ViewInject
                                    .toast("数据获取错误!" + result.getMessage());
                            return;
                        }
                        OnMessageResponse(
                                "app/express/open/v1/communityagent/save.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        progress.dismiss();
                        ViewInject.toast("网络加载失败，请检查您的网络");
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        progress.dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        progress.dismiss();
                    }
                });
    }

    /**
     * Works like save, but against remove.do.
     */
    public void getCommunityRemove(Community community)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/communityagent/remove.do"));

        params.addParameter("json", community.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<Community>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<Community> result)
                    {
                        progress.dismiss();
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        if (result.getCode() == 0)
                        {
                            // Here the failure toast appends the code, so it ends in 0, rather
                            // than the server message.
                            ViewInject
                                    .toast("数据获取错误!" + result.getCode());
                            return;
                        }
                        OnMessageResponse(
                                "app/express/open/v1/communityagent/remove.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        progress.dismiss();
                        ViewInject.toast("网络加载失败，请检查您的网络");
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        progress.dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        progress.dismiss();
                    }
                });
    }

    /**
     * Works like save, but against update.do, with the server message appended to the failure
     * toast.
     */
    public void getCommunityUpdate(Community community)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/communityagent/update.do"));

        params.addParameter("json", community.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<Community>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<Community> result)
                    {
                        progress.dismiss();
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        if (result.getCode() == 0)
                        {
                            ViewInject
                                    .toast("数据获取错误!" + result.getMessage());
                            return;
                        }
                        OnMessageResponse(
                                "app/express/open/v1/communityagent/update.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        progress.dismiss();
                        ViewInject.toast("网络加载失败，请检查您的网络");
                    }

                    @Override
                    public void onCancelled(CancelledException cex)
                    {
                        progress.dismiss();
                    }

                    @Override
                    public void onFinished()
                    {
                        progress.dismiss();
                    }
                });
    }
}
