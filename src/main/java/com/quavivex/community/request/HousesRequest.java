/*
 * Looks up housing records. getHouses posts the given Houses object's toJson() as the "json"
 * parameter to housesagent/listHouses.do. When the reply is non-null with a nonzero code, its
 * ArrayList of Houses goes to the inherited OnMessageResponse, keyed by that path. Failures end in
 * toasts only: the server message for code 0, and a network notice for transport errors. Each
 * callback dismisses the inherited progress dialog.
 */
package com.quavivex.community.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.Houses;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class HousesRequest extends BaseRequest
{
    public HousesRequest(Context ctx)
    {
        super(ctx);

    }

    public HousesRequest(Context ctx,String commuity, String building)
    {
        super(ctx);
    }



    /**
     * The argument itself becomes the request body. Although one Houses object goes in, the reply
     * is typed as a list.
     */
    public void getHouses(Houses houses)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/housesagent/listHouses.do"));

        params.addParameter("json", houses.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<ArrayList<Houses>>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<ArrayList<Houses>> result)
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
                                "app/express/open/v1/housesagent/listHouses.do",
                                result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback)
                    {
                        // Transport failures are not forwarded, so a screen waiting on the
                        // listHouses.do key gets no reply at all.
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
