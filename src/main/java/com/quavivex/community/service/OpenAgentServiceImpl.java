/*
 * Serves the open-agent service interface, where only getOpenCmdByCommuntiy does real work and
 * every other override returns a constant null, 0 or false, or does nothing. That method posts the
 * community id to a fixed server endpoint and attaches the cookies the app's WebView cookie store
 * holds for that server. It then parses the reply as a JSON object and returns its content field
 * as text. Every failure on that path, from building the URI to parsing, is caught inside the
 * method and turns into a null return.
 */
package com.quavivex.community.service;

import android.bluetooth.BluetoothClass;
import android.content.Context;
import android.webkit.CookieManager;

import com.quavivex.base.remoed.ClientHttpResponse;
import com.quavivex.base.remoed.HttpHeaders;
import com.quavivex.common.utils.LogUtil;
import com.quavivex.community.Community;
import com.quavivex.community.remoting.HttpPostRequest;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Store;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAgentServiceImpl implements OpenAgentService {

    private Context context;

    @Override
    public List<Store> findByLocation(String longitude, String latitude) {
        return null;
    }

    @Override
    public List<Store> findByName(String name, double longitude, double latitude) {
        return null;
    }

    @Override
    public int openDoor(String communityUuid, String openCmd, int rssi) {
        return 0;
    }

    @Override
    public boolean openParkDoor(String communityUuid, String oepnCmd) {
        return false;
    }

    @Override
    public List<Community> getCommunityByCity(String city) {
        return null;
    }

    @Override
    public List<Community> getCommunityByCity(String city, int pageIndex) {
        return null;
    }

    @Override
    public List<Community> getCommunityByKeyWord(String keyWord, int pageIndex) {
        return null;
    }

    @Override
    public String getSmsCode(String mobile) {
        return null;
    }

    @Override
    public boolean changePassword(String userName, String passwrod) {
        return false;
    }

    @Override
    public boolean submitRegister(String mobile, String messageCode) {
        return false;
    }

    @Override
    public boolean findMemberByMobile(String mobile) {
        return false;
    }

    @Override
    public BluetoothClass.Device findDeviceBySn(String sn) {
        return null;
    }

    @Override
    public BluetoothClass.Device findDeviceByUuidMarjMinor(String uuid, int marj, int minor) {
        return null;
    }

    @Override
    public int getServerRssi() {
        return 0;
    }

    @Override
    public void sendCheckQrcodeState(String cuId) {

    }

    @Override
    public String getOpenCmdByCommuntiy(Community comm) {

        try {
            Map<String, String> params = new HashMap<String, String>();
            // String concatenation turns the id into text. A null comm throws a
            // NullPointerException here, which the final catch turns into a null return.
            params.put("communityUuid", comm.getId() + "");
            params.put("memberId", "");
            params.put("memberKey", "");
            HttpPostRequest httpPost = new HttpPostRequest(params,
                    new URI("http://192.168.1.114/express/app/appMVC/getOpenCmdByCommuntiyAjax.do"));

            // Cookies come from the shared WebView CookieManager, so the POST carries whatever
            // cookies WebViews stored for the server path and none are added here. getCookie
            // returns null when the store has none for that URL.
            CookieManager cm = CookieManager.getInstance();
            String cookie = cm.getCookie("http://192.168.1.114/express/");

            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.addHeader("Cookie", cookie);
            ClientHttpResponse res = httpPost.executeInternal(requestHeaders, null);

            String content = res.getBodyAsString();
            LogUtil.e(content);
            // The JSONObject constructor and get both throw JSONException on bad input, so a body
            // that is not a JSON object, or that lacks a content key, ends in the JSONException
            // catch and returns null. For example, content A1 returns A1, a numeric content 7
            // returns 7, and a JSON null content returns the text null.
            JSONObject json = new JSONObject(content);
            if (json != null) {
                Object retContent = json.get("content");
                if (retContent != null) {
                    return retContent.toString();
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            // I/O and URI errors are logged at SEVERE under HttpPostRequest's logger name rather
            // than this class's.
            Logger.getLogger(HttpPostRequest.class.getName()).log(Level.SEVERE, null, ex);
        } catch (URISyntaxException ex) {
            Logger.getLogger(HttpPostRequest.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Null covers every failure case, so callers cannot tell a network error from a malformed
        // reply.
        return null;
    }
}
