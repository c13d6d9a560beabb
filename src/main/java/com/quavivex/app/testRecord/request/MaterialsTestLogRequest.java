/*
 * Sends paged-list, detail, save, update and remove calls for materials test log records as
 * asynchronous xUtils HTTP POSTs, each carrying a Page or a record serialized into one json form
 * parameter. Each method returns immediately. The callback later closes the inherited progress
 * dialog and shows a toast on network failure, a null body or a code of 0. Otherwise it forwards
 * the parsed JsonResponse to OnMessageResponse with the relative path as its first argument. The
 * full address is formed by joining a fixed base prefix to that path in place, not through
 * BaseRequestParams.bulidFullServerUrl.
 */
package com.quavivex.app.testRecord.request;

import android.content.Context;

import com.quavivex.app.testRecord.model.MaterialsTestLog;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * No fields are declared here. Each call creates its own params and anonymous callback, so the
 * only thing calls share is the inherited progress dialog.
 */
public class MaterialsTestLogRequest extends BaseRequest {

    /**
     * Passes the context to BaseRequest, which provides the progress dialog and OnMessageResponse
     * used by the callbacks.
     */
    public MaterialsTestLogRequest(Context context) {
        super(context);
    }

    /**
     * 获取列表
     * @param page 分页对象
     */
    public void getMaterialsTestLogList(final Page page) {
        // The address is a literal base concatenated with the relative path. The string later
        // given to OnMessageResponse is only the relative part, so both must be edited together.
        BaseRequestParams params = new BaseRequestParams("http://wap.example/" +
                "app/express/open/v1/progressLogagent/list.do");
        // Page is final so the error callback can roll its index back after this method has
        // returned.
        params.addParameter("json", page.toJson());
        // The generic argument makes xUtils parse the body into a JsonResponse wrapping a list of
        // MaterialsTestLog records.
        x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<MaterialsTestLog>>>() {

            // A cancelled request only closes the dialog: it shows no toast and leaves the page
            // index as it was.
            @Override
            public void onCancelled(CancelledException cex) {
                progress.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
                // A failed list load moves the page index back one step so the same page can be
                // fetched again. For example, 2 becomes 1, while an index of 1 or lower stays put.
                if(page.getCurrentPageIndex()>1)page.setCurrentPageIndex(page.getCurrentPageIndex()-1);
            }

            @Override
            public void onFinished() {
                // This runs after the success, error or cancel callback, so dismiss is reached on
                // each outcome, usually a second time.
                progress.dismiss();
            }

            @Override
            public void onSuccess(JsonResponse<ArrayList<MaterialsTestLog>> json) {
                progress.dismiss();
                // A null body and a code of 0 both end in a toast with nothing forwarded. Any
                // nonzero code is treated as success.
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    // The relative path, not the full address, tags this as the list reply.
                    OnMessageResponse("app/express/open/v1/progressLogagent/list.do", json);
                }
            }
        });
    }

    /**
     * 获取单个内容
     * @param obj 对象
     */
    public void getMaterialsTestLogDetail(MaterialsTestLog obj) {
        BaseRequestParams params = new BaseRequestParams("http://wap.example/" +
                "app/express/open/v1/progressLogagent/detail.do");
        // For detail, save, update and remove, the record's own toJson output is the sole
        // parameter, and the reply is parsed as a single record.
        params.addParameter("json", obj.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<MaterialsTestLog>>() {

            @Override
            public void onCancelled(CancelledException cex) {
                progress.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A detail failure has no paging state to undo, so only the dialog and toast are
                // handled.
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
            }

            @Override
            public void onFinished() {
                progress.dismiss();
            }

            @Override
            public void onSuccess(JsonResponse<MaterialsTestLog> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/progressLogagent/detail.do", json);
                }
            }
        });
    }

    /**
     * 保存
     * @param obj 对象
     */
    public void getMaterialsTestLogSave(MaterialsTestLog obj) {
        // Save uses the same base-plus-path construction, and its success tag is the save path.
        BaseRequestParams params = new BaseRequestParams("http://wap.example/" +
                "app/express/open/v1/progressLogagent/save.do");
        params.addParameter("json", obj.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<MaterialsTestLog>>() {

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
            public void onSuccess(JsonResponse<MaterialsTestLog> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/progressLogagent/save.do", json);
                }
            }
        });
    }

    /**
     * 更新
     * @param obj 对象
     */
    public void getMaterialsTestLogUpdate(MaterialsTestLog obj) {
        // Update differs from save only in the endpoint string, which is repeated as the success
        // tag.
        BaseRequestParams params = new BaseRequestParams("http://wap.example/" +
                "app/express/open/v1/progressLogagent/update.do");
        params.addParameter("json", obj.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<MaterialsTestLog>>() {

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
            public void onSuccess(JsonResponse<MaterialsTestLog> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/progressLogagent/update.do", json);
                }
            }
        });
    }

    /**
     * 删除
     * @param obj 对象
     */
    public void getMaterialsTestLogRemove(MaterialsTestLog obj) {
        // Remove still expects one record in the reply body, parsed like detail.
        BaseRequestParams params = new BaseRequestParams("http://wap.example/" +
                "app/express/open/v1/progressLogagent/remove.do");
        params.addParameter("json", obj.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<MaterialsTestLog>>() {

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
            public void onSuccess(JsonResponse<MaterialsTestLog> json) {
                progress.dismiss();
                if (json == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (json.getCode() == 0) {
                    // Code 0 means failure and adds the server message to the toast, so the remove
                    // reply is not forwarded.
                    ViewInject.toast("数据获取错误!" + json.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/progressLogagent/remove.do", json);
                }
            }
        });
    }
}
