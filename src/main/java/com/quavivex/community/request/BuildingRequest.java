/*
 * Posts a building query as JSON to the building list endpoint and handles the reply
 * asynchronously. A null result or code 0 shows an error toast, and any other code passes the
 * endpoint path and result to the inherited OnMessageResponse. Every one of the four callback
 * outcomes dismisses the inherited progress dialog.
 */
package com.quavivex.community.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.Building;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 建筑基础信息实体表
 * 
 */
public class BuildingRequest extends BaseRequest {


    public BuildingRequest(Context context) {
        super(context);
    }

    public BuildingRequest(Context context, String communityId) {
        super(context);
    }

    /**
     * 查询列表
     */
    public void getBuilding(final Building building) {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams.bulidFullServerUrl("app/express/open/v1/buildingagent/listBuilding.do"));
        // The whole Building goes out as a single form parameter named json, built by its toJson.
        params.addParameter("json", building.toJson());
        x.http().post(params, new Callback.CommonCallback<JsonResponse<ArrayList<Building>>>() {

            @Override
            public void onSuccess(JsonResponse<ArrayList<Building>> result) {
                // Dismissed here and again in onFinished, which xUtils calls after success, error
                // or cancel, so the dialog closes on every path.
                progress.dismiss();
                if (result == null) {
                    ViewInject.toast("数据获取错误!");
                } else if (result.getCode() == 0) {
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                } else {
                    OnMessageResponse("app/express/open/v1/buildingagent/listBuilding.do", result);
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
