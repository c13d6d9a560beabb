/*
 * Sends community-owner data to server endpoints as asynchronous xUtils POST requests. Each method
 * builds BaseRequestParams from a relative path, adds the given entity's toJson() output under the
 * single parameter "json", and posts it. On success, it forwards the parsed JsonResponse to
 * OnMessageResponse, keyed by that same path string, so listeners tell replies apart by path. A
 * null result, a code of 0, a network error or a cancellation instead dismisses the inherited
 * progress dialog and, except for cancellation, shows a toast. Only one outcome is reported per
 * call.
 */
package com.quavivex.app.CommunityOwner.request;

import android.content.Context;

import com.quavivex.app.CommunityOwner.model.CommunityOwner;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.BaseRequestParams;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.Community;
import com.quavivex.community.Member;

import java.util.ArrayList;

import org.kymjs.kjframe.ui.ViewInject;
import org.xutils.common.Callback;
import org.xutils.x;

public class CommunityOwnerRequest extends BaseRequest {
    public CommunityOwnerRequest(Context context) {
        super(context);
    }
    /**
     * Posts an owner to save.do. The argument must not be null, because toJson() is called on it
     * before any request is made, which would throw a NullPointerException.
     */
    public void getSave(final CommunityOwner communityOwner){
        BaseRequestParams params =
                new BaseRequestParams(
                        BaseRequestParams.bulidFullServerUrl("app/express/open/v1/communityOwneragent/save.do"));

        params.addParameter("json",communityOwner.toJson());
        // The save reply is parsed as a JsonResponse of Community rather than of CommunityOwner,
        // so listeners on this path receive a community body.
        x.http().post(params,new Callback.CommonCallback<JsonResponse<Community>>(){
            @Override
            public void onSuccess(JsonResponse<Community> result) {
                // The dialog is dismissed before the result is examined, so every branch below
                // leaves it closed.
                progress.dismiss();
                if(result==null){
                    ViewInject.toast("数据获取错误!");
                }else if(result.getCode()==0){
                    ViewInject.toast("数据获取错误!"+result.getMessage());
                }else{

                    // 回调成功直接回调OnMessageResponse
                    OnMessageResponse("app/express/open/v1/communityOwneragent/save.do", result);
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
     * Same flow as getSave, but against update.do, with the reply parsed as a single
     * CommunityOwner.
     */
    public void getUpdate(final CommunityOwner communityOwner){
        BaseRequestParams params =
                new BaseRequestParams(
                        BaseRequestParams.bulidFullServerUrl("app/express/open/v1/communityOwneragent/update.do"));

        params.addParameter("json",communityOwner.toJson());
        x.http().post(params,new Callback.CommonCallback<JsonResponse<CommunityOwner>>(){
            @Override
            public void onSuccess(JsonResponse<CommunityOwner> result) {
                progress.dismiss();
                if(result==null){
                    ViewInject.toast("数据获取错误!");
                }else if(result.getCode()==0){
                    ViewInject.toast("数据获取错误!"+result.getMessage());
                }else{

                    // 回调成功直接回调OnMessageResponse
                    OnMessageResponse("app/express/open/v1/communityOwneragent/update.do", result);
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
     * Posts the owner to updateCommunity.do. The reply is parsed as a CommunityOwner and forwarded
     * under that path.
     */
    public void getUpdateCommunity(final CommunityOwner communityOwner){
        BaseRequestParams params =
                new BaseRequestParams(
                        BaseRequestParams.bulidFullServerUrl("app/express/open/v1/communityOwneragent/updateCommunity.do"));

        params.addParameter("json",communityOwner.toJson());
        x.http().post(params,new Callback.CommonCallback<JsonResponse<CommunityOwner>>(){
            @Override
            public void onSuccess(JsonResponse<CommunityOwner> result) {
                progress.dismiss();
                if(result==null){
                    ViewInject.toast("数据获取错误!");
                }else if(result.getCode()==0){
                    ViewInject.toast("数据获取错误!"+result.getMessage());
                }else{

                    // 回调成功直接回调OnMessageResponse
                    OnMessageResponse("app/express/open/v1/communityOwneragent/updateCommunity.do", result);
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
     * Sends the member's JSON to detail.do and expects a list of owners in return. The member must
     * be non-null for toJson() to be called.
     */
    public void getDetail(Member member){
        BaseRequestParams params =
                new BaseRequestParams(
                        BaseRequestParams.bulidFullServerUrl("app/express/open/v1/communityOwneragent/detail.do"));

        params.addParameter("json",member.toJson());
        // The generic type given here decides how xUtils parses the body, so the server must
        // return an array for this path.
        x.http().post(params,new Callback.CommonCallback<JsonResponse<ArrayList<CommunityOwner>>>(){
            @Override
            public void onSuccess(JsonResponse<ArrayList<CommunityOwner>> result) {
                progress.dismiss();
                if(result==null){
                    ViewInject.toast("数据获取错误!");
                }else if(result.getCode()==0){
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                }else{

                    // 回调成功直接回调OnMessageResponse
                    OnMessageResponse("app/express/open/v1/communityOwneragent/detail.do", result);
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
     * Asks listCommunity.do for the communities linked to a member, parsed as an ArrayList of
     * Community.
     */
    public void getCommunityList(Member member){

        BaseRequestParams params =
                new BaseRequestParams(
                        BaseRequestParams.bulidFullServerUrl("app/express/open/v1/communityOwneragent/listCommunity.do"));

        params.addParameter("json",member.toJson());
        x.http().post(params,new Callback.CommonCallback<JsonResponse<ArrayList<Community>>>(){
            @Override
            public void onSuccess(JsonResponse<ArrayList<Community>> result) {
                progress.dismiss();
                if(result==null){
                    ViewInject.toast("数据获取错误!");
                }else if(result.getCode()==0){
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                }else{

                    // 回调成功直接回调OnMessageResponse
                    OnMessageResponse("app/express/open/v1/communityOwneragent/listCommunity.do", result);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logs the failure before the dialog is closed, and the user sees only the generic
                // network toast.
                ex.printStackTrace();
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
     * Lists the owners in a community by posting the community's JSON to listOwner.do.
     */
    public void findInCommunity(Community co){
        BaseRequestParams params =
                new BaseRequestParams(
                        BaseRequestParams.bulidFullServerUrl("app/express/open/v1/communityOwneragent/listOwner.do"));

        params.addParameter("json",co.toJson());
        x.http().post(params,new Callback.CommonCallback<JsonResponse<ArrayList<CommunityOwner>>>(){
            @Override
            public void onSuccess(JsonResponse<ArrayList<CommunityOwner>> result) {
                progress.dismiss();
                if(result==null){
                    ViewInject.toast("数据获取错误!");
                }else if(result.getCode()==0){
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                }else{

                    // 回调成功直接回调OnMessageResponse
                    OnMessageResponse("app/express/open/v1/communityOwneragent/listOwner.do", result);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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
     * Posts to the same listOwner.do path as findInCommunity and uses the same key for
     * OnMessageResponse. A listener therefore receives identical keys from either method and
     * cannot tell from the key alone which one was called.
     */
    public void count(Community co){
        BaseRequestParams params =
                new BaseRequestParams(
                        BaseRequestParams.bulidFullServerUrl("app/express/open/v1/communityOwneragent/listOwner.do"));

        // The body is the community's JSON, just as in findInCommunity. Any counting has to happen
        // in whatever handles the forwarded list.
        params.addParameter("json",co.toJson());
        x.http().post(params,new Callback.CommonCallback<JsonResponse<ArrayList<CommunityOwner>>>(){
            @Override
            public void onSuccess(JsonResponse<ArrayList<CommunityOwner>> result) {
                progress.dismiss();
                if(result==null){
                    ViewInject.toast("数据获取错误!");
                }else if(result.getCode()==0){
                    ViewInject.toast("数据获取错误!" + result.getMessage());
                }else{

                    // 回调成功直接回调OnMessageResponse
                    OnMessageResponse("app/express/open/v1/communityOwneragent/listOwner.do", result);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Stack trace first, then dismissal and a toast, the same order as in the other
                // list requests.
                ex.printStackTrace();
                progress.dismiss();
                ViewInject.toast("网络加载失败，请检查您的网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                progress.dismiss();
            }
            @Override
            public void onFinished() {
                // Final dismissal for this request, reached after success, error or cancellation.
                progress.dismiss();
            }
        });
    }
}
