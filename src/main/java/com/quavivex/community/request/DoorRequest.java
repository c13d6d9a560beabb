/*
 * Fetches the list of Door objects for a community. getChooseDoorList posts the community's
 * toJson() as the "json" parameter to dooragent/list.do. A reply with a nonzero code is passed as
 * an ArrayList of Door to the inherited OnMessageResponse under that path. A null reply or code 0
 * shows a data-error toast, and a network failure shows a network toast. Every callback closes the
 * inherited progress dialog.
 */
package com.quavivex.community.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.Community;
import com.quavivex.community.Door;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class DoorRequest extends BaseRequest
{
    public DoorRequest(Context ctx)
    {
        super(ctx);

    }


    public void getChooseDoorList(Community community)
    {
        BaseRequestParams params = new BaseRequestParams(
                BaseRequestParams
                        .bulidFullServerUrl("app/express/open/v1/dooragent/list.do"));

        params.addParameter("json", community.toJson());
        x.http().post(params,
                new Callback.CommonCallback<JsonResponse<ArrayList<Door>>>()
                {
                    @Override
                    public void onSuccess(JsonResponse<ArrayList<Door>> result)
                    {
                        progress.dismiss();
                        if (result == null)
                        {
                            ViewInject.toast("数据获取错误!");
                            return;
                        }
                        // Code 0 means failure. The toast appends the code rather than a message,
                        // so its text ends in 0.
                        if (result.getCode() == 0)
                        {
                            ViewInject
                                    .toast("数据获取错误!"
                                            + result.getCode());
                            return;
                        }
                        // Listeners for door lists must register under this exact path, which
                        // matches the one posted to above.
                        OnMessageResponse(
                                "app/express/open/v1/dooragent/list.do",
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
