/*
 * Sends paged-list, detail, save, update and remove calls for engineering survey log records to
 * the server as HTTP POSTs, each carrying a Page or a record serialized into a single json form
 * parameter. Each method starts an asynchronous xUtils post and returns at once, and the result
 * arrives later on the callback. Every callback dismisses the inherited progress dialog. A network
 * error, a null body or a code of 0 only shows a toast. Any other reply is passed to
 * OnMessageResponse together with the request's relative path, which tells the five kinds of reply
 * apart.
 */
package com.quavivex.app.testRecord.request;

import android.content.Context;

import com.quavivex.app.testRecord.model.EngineeringSurveyLog;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Declares no fields of its own, and every method builds fresh params and a fresh callback, so
 * several calls can be in flight at once and their replies can come back in any order.
 */
public class EngineeringSurveyLogRequest extends BaseRequest {

    /**
     * The context goes straight to BaseRequest, which also supplies the progress dialog and
     * OnMessageResponse used by every callback below.
     */
    public EngineeringSurveyLogRequest(Context context) {
        super(context);
    }

    /**
     * 获取列表
     * @param page 分页对象
     */
    public void getEngineeringSurveyLogList(final Page page) {
        // BaseRequestParams resolves the relative path to a full server address. The same path
        // string is reused as the first argument to OnMessageResponse on success, so a path change
        // must be made in both places.
        BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringSurveyLogagent/list.do"));
        // The page is the only request parameter. It is final so the error callback can still
        // reach it and adjust its index after this method has returned.
        params.addParameter("json", page.toJson());
        // The generic type makes xUtils parse the body into a JsonResponse holding a list of
        // records. The post is asynchronous, so none of the callbacks below runs before this
        // method returns.
        x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<EngineeringSurveyLog>>>() {

            // A cancelled request only closes the dialog: unlike onError, it shows no toast and
            // does not roll the page back.
            @Override
            public void onCancelled(CancelledException cex) {
                progress.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
                // On a failed list load the page index steps back by one so the same page can be
                // requested again. For example, an index of 3 becomes 2, while an index of 1 or
                // less is left unchanged.
                if(page.getCurrentPageIndex()>1)page.setCurrentPageIndex(page.getCurrentPageIndex()-1);
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after whichever of success, error or cancel ran, so
                // dismiss is reached on every outcome, in most cases twice.
                progress.dismiss();
            }

            @Override
            public void onSuccess(JsonResponse<ArrayList<EngineeringSurveyLog>> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    // This is the only branch that delivers data. A null body or code 0 leaves the
                    // caller with no reply at all.
                    OnMessageResponse("app/express/open/v1/engineeringSurveyLogagent/list.do", json);
                }
            }
        });
    }

    /**
     * 获取单个内容
     * @param obj 对象
     */
    public void getEngineeringSurveyLogDetail(EngineeringSurveyLog obj) {
        // Detail, save, update and remove follow the list pattern, but send the record's own
        // toJson output and expect a single-record reply. None of them touch paging state.
        BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringSurveyLogagent/detail.do"));
        params.addParameter("json", obj.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<EngineeringSurveyLog>>() {

            @Override
            public void onCancelled(CancelledException cex) {
                progress.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A detail request has no page to restore, so a failure only closes the dialog and
                // shows the toast.
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
            }

            @Override
            public void onFinished() {
                progress.dismiss();
            }

            @Override
            public void onSuccess(JsonResponse<EngineeringSurveyLog> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/engineeringSurveyLogagent/detail.do", json);
                }
            }
        });
    }

    /**
     * 保存
     * @param obj 对象
     */
    public void getEngineeringSurveyLogSave(EngineeringSurveyLog obj) {
        // Save posts to save.do, and success is reported under that same path, so code waiting for
        // a save must match save.do, not update.do.
        BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringSurveyLogagent/save.do"));
        params.addParameter("json", obj.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<EngineeringSurveyLog>>() {

            @Override
            public void onCancelled(CancelledException cex) {
                progress.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
            }

            @Override
            public void onFinished() {
                progress.dismiss();
            }

            @Override
            public void onSuccess(JsonResponse<EngineeringSurveyLog> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/engineeringSurveyLogagent/save.do", json);
                }
            }
        });
    }

    /**
     * 更新
     * @param obj 对象
     */
    public void getEngineeringSurveyLogUpdate(EngineeringSurveyLog obj) {
        // Update differs from save only in its endpoint, which is also the tag passed on success.
        BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringSurveyLogagent/update.do"));
        params.addParameter("json", obj.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<EngineeringSurveyLog>>() {

            @Override
            public void onCancelled(CancelledException cex) {
                progress.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
            }

            @Override
            public void onFinished() {
                progress.dismiss();
            }

            @Override
            public void onSuccess(JsonResponse<EngineeringSurveyLog> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/engineeringSurveyLogagent/update.do", json);
                }
            }
        });
    }

    /**
     * 删除
     * @param obj 对象
     */
    public void getEngineeringSurveyLogRemove(EngineeringSurveyLog obj) {
        // Remove still expects a single record in the reply body, parsed the same way as detail.
        BaseRequestParams params = new BaseRequestParams(BaseRequestParams.bulidFullServerUrl("app/express/open/v1/engineeringSurveyLogagent/remove.do"));
        params.addParameter("json", obj.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<EngineeringSurveyLog>>() {

            @Override
            public void onCancelled(CancelledException cex) {
                progress.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
            }

            @Override
            public void onFinished() {
                progress.dismiss();
            }

            @Override
            public void onSuccess(JsonResponse<EngineeringSurveyLog> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    // The same code-0 rule as in the list call decides whether the remove reply is
                    // forwarded.
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/engineeringSurveyLogagent/remove.do", json);
                }
            }
        });
    }
}
