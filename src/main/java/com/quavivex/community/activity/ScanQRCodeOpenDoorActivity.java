/*
 * Builds a check-QR-code request from the signed-in member's community name and building, sends it
 * as soon as the screen loads, and shows the image the server returns. initData registers this
 * activity as the listener before sending, so the save1 reply comes back through
 * OnMessageResponse. That handler replaces the local CheckQrCode with the server's copy and loads
 * its image path into the ImageView with xUtils.
 */
package com.quavivex.community.activity;

import android.widget.ImageView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.CheckQrCode;
import com.quavivex.community.Community;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.request.CheckQrCodeRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_community_scanqrcodeopendoor)
public class ScanQRCodeOpenDoorActivity extends QuaviVexActivity{
    private CheckQrCodeRequest checkQrCodeRequest;
    private CheckQrCode checkQrcode;

    @ViewInject(R.id.ivHead)
    private ImageView ivHead;

    @Override
    public void initWidget() {
        setWindowTitle("扫描开门");
        super.initWidget();
    }
    @Override
    public void initData() {
        checkQrCodeRequest = new CheckQrCodeRequest(this);
        checkQrCodeRequest.addResponseListener(this);
        checkQrcode = new CheckQrCode();
        // Only the community's name is set. The Community object is built just to carry that name
        // in the request.
        Community c = new Community();
        c.setName(MemberInfo.getInstance().getCommunity());
        checkQrcode.setCommunity(c);
        checkQrcode.setBuildingInfo(MemberInfo.getInstance().getBuilding());
        checkQrCodeRequest.getCheckQrCodeSave1(checkQrcode);
    }

    @Override
    public void initDataFromThread() {
        super.initDataFromThread();
    }

    @Override
    protected void threadDataInited() {
        super.threadDataInited();
    }

    @Override
    public void OnMessageResponse(String url, Object data) {
        super.OnMessageResponse(url, data);
        if(url.endsWith("app/express/open/v1/checkQrCodeagent/save1.do")){
            JsonResponse<CheckQrCode> reponse = (JsonResponse<CheckQrCode>)data;
            // The server's CheckQrCode replaces the one built in initData.
            checkQrcode = reponse.getContent();
            // The returned image path is relative, so it is appended to a fixed host prefix. For
            // example, a path of a/b.png is loaded from that host's /a/b.png.
            String ss = "http://wap.community-app.example:80/"+checkQrcode.getImagePath();
            x.image().bind(ivHead,ss);

        }
    }
}
