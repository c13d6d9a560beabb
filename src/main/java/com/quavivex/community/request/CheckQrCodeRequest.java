/*
 * Wraps seven endpoints under the checkQrCodeagent path as methods that serialise their argument
 * into one json form parameter and post it through xUtils, returning before the server answers.
 * Every reply takes the same route: the inherited progress dialog is dismissed, a null result or
 * code 0 shows an error toast, and any other code hands the endpoint path and the result to the
 * inherited OnMessageResponse. Callers therefore receive results through OnMessageResponse, not
 * through a return value. Only the list method's error path touches its argument, stepping the
 * page index back after a network failure.
 */
package com.quavivex.community.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.community.CheckQrCode;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 质检提货码差异表
 * 
 */
public class CheckQrCodeRequest extends BaseRequest {


    /**
     * Only the context is passed on; the progress dialog and OnMessageResponse used by every
     * method below are not declared here and come from BaseRequest.
     */
    public CheckQrCodeRequest(Context context) {
        super(context);
    }



    /**
     * 查询列表
     */
    public void getCheckQrCodeList(final PageTypeParameter pageTypeParameter) {
        // Returns at once; the reply arrives later in onSuccess, typed as
        // JsonResponse<ArrayList<CheckQrCode>>.
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams.bulidFullServerUrl("app/express/open/v1/checkQrCodeagent/list.do"));
        params.addParameter("json", pageTypeParameter.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<CheckQrCode>>>() {

            @Override
            public void onSuccess(JsonResponse<ArrayList<CheckQrCode>> result) {
                // Dismissed first so the dialog closes whether the reply is accepted or rejected;
                // onFinished dismisses it again after every outcome.
                progress.dismiss();
                if (result == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (result.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + result.getCode());
                } else {
                    OnMessageResponse("app/express/open/v1/checkQrCodeagent/list.do", result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
                // The callback holds the caller's own PageTypeParameter, so the change is seen by
                // the caller: index 3 becomes 2, while index 1 is left as is, so this step never
                // takes it below 1.
                if (pageTypeParameter.getPage().getCurrentPageIndex() > 1) {
                    // 还原当前分页信息
                    pageTypeParameter.getPage().setCurrentPageIndex(
                            pageTypeParameter.getPage().getCurrentPageIndex() - 1);
                }
            }

            // Cancellation only closes the dialog; no toast is shown and the page index is not
            // stepped back.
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
     * 查询明细
     */
    public void getCheckQrCodeDetail(final CheckQrCode checkQrCode) {
        // Posts one CheckQrCode and expects a single CheckQrCode back, unlike the list call.
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams.bulidFullServerUrl("app/express/open/v1/checkQrCodeagent/detail.do"));
        params.addParameter("json", checkQrCode.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<CheckQrCode>>() {

            @Override
            public void onSuccess(JsonResponse<CheckQrCode> result) {
                progress.dismiss();
                if (result == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (result.getCode() == 0) {
                    // Unlike the list call, a code-0 reply here appends the server's message to
                    // the toast.
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/checkQrCodeagent/detail.do", result);
                }
            }

            // There is no page index to restore here, so a network error only closes the dialog
            // and shows the toast.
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
     * 新增质检提货码差异表
     */
    public void getCheckQrCodeSave1(final CheckQrCode checkQrCode) {
        // Same request and reply handling as the detail call; the reply reaches OnMessageResponse
        // under the save1 path, which is distinct from the save2 path.
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams.bulidFullServerUrl("app/express/open/v1/checkQrCodeagent/save1.do"));
        params.addParameter("json", checkQrCode.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<CheckQrCode>>() {

            @Override
            public void onSuccess(JsonResponse<CheckQrCode> result) {
                progress.dismiss();
                if (result == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (result.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/checkQrCodeagent/save1.do", result);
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
     * 新增质检提货码差异表
     */
    public void getCheckQrCodeSave2(final CheckQrCode checkQrCode) {
        // Mirrors save1 except for the endpoint, which is also the path handed to
        // OnMessageResponse on success.
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams.bulidFullServerUrl("app/express/open/v1/checkQrCodeagent/save2.do"));
        params.addParameter("json", checkQrCode.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<CheckQrCode>>() {

            @Override
            public void onSuccess(JsonResponse<CheckQrCode> result) {
                progress.dismiss();
                if (result == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (result.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/checkQrCodeagent/save2.do", result);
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
     * 删除质检提货码差异表
     */
    public void getCheckQrCodeRemove(final CheckQrCode checkQrCode) {
        // Returns before the server answers, so a caller learns the removal succeeded only through
        // OnMessageResponse with the remove path.
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams.bulidFullServerUrl("app/express/open/v1/checkQrCodeagent/remove.do"));
        params.addParameter("json", checkQrCode.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<CheckQrCode>>() {

            @Override
            public void onSuccess(JsonResponse<CheckQrCode> result) {
                progress.dismiss();
                if (result == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (result.getCode() == 0) {
                    // As in the list call, this branch runs only for code 0, so the appended value
                    // is always 0.
                    ViewInject.toast("数据获取错误!" + result.getCode());
                } else {
                    OnMessageResponse("app/express/open/v1/checkQrCodeagent/remove.do", result);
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
     * 修改质检提货码差异表
     */
    public void getCheckQrCodeUpdate(final CheckQrCode checkQrCode) {
        // Follows the detail pattern: the object's JSON goes out and a single CheckQrCode is
        // expected back.
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams.bulidFullServerUrl("app/express/open/v1/checkQrCodeagent/update.do"));
        params.addParameter("json", checkQrCode.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<CheckQrCode>>() {

            @Override
            public void onSuccess(JsonResponse<CheckQrCode> result) {
                progress.dismiss();
                if (result == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (result.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/checkQrCodeagent/update.do", result);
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
     * 查询数量
     */
    public void count(final Page page) {
        // Takes a Page rather than a PageTypeParameter, yet the reply is typed as
        // JsonResponse<PageTypeParameter>, so the result handed on is a PageTypeParameter, not a
        // bare number.
        BaseRequestParams params = new BaseRequestParams(
            BaseRequestParams.bulidFullServerUrl("app/express/open/v1/checkQrCodeagent/count.do"));
        params.addParameter("json", page.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<PageTypeParameter>>() {

            @Override
            public void onSuccess(JsonResponse<PageTypeParameter> result) {
                progress.dismiss();
                if (result == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (result.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/checkQrCodeagent/count.do", result);
                }
            }

            // A failed count leaves the Page untouched, unlike the list call's error path.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                progress.dismiss();
            }

            // Runs after success, error or cancel alike, so the dialog is dismissed even when
            // onSuccess already did so.
            @Override
            public void onFinished() {
                progress.dismiss();
            }
        });
    }
}
