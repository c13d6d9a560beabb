/*
 * Shows the communities of a province and city in a generic choose dialog. The constructor
 * registers the dialog as listener on a CommunityRequest, then requests communities for a
 * Community carrying the province and city. OnMessageResponse copies each returned community into
 * the lazily created list, passes a non-empty list to setData and refreshes.
 */
package com.quavivex.community.widget;

import android.content.Context;

import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.Community;
import com.quavivex.community.request.CommunityRequest;

import java.util.ArrayList;

/**
 * 小区选择对话框
 */
public class ZtCommunityChooseDialog extends ZtChooseDialog<Community> implements BusinessCallBack {

    CommunityRequest communityRequest;
    ArrayList<Community> communityList;

    public ZtCommunityChooseDialog(Context context,String provice,String city) {
        super(context);
        communityRequest=new CommunityRequest(getContext(),provice,city);
        communityRequest.addResponseListener(this);
        Community community=new Community();
        community.setProvice(provice);
        community.setCity(city);
        communityRequest.getCommunity(community);
    }

    @Override
    public void OnMessageResponse(String callInterface, Object result) {
        JsonResponse<ArrayList<Community>> reponse = null;
        // Only the site-list interface is handled; other callInterface values are ignored.
        if (callInterface.endsWith("app/express/open/v1/communityagent/listSite.do")) {
            reponse = (JsonResponse<ArrayList<Community>>) result;
            if (reponse.getContent() != null) {
                for (Community pro:reponse.getContent()) {
                    Community community = new Community();
                    // Only id and name are kept from each returned community.
                    community.setId(pro.getId());
                    community.setName(pro.getName());
                    getCommunityList().add(community);
                }
            }
            // The null check always passes because getCommunityList creates the list on demand. An
            // empty reply refreshes without new data, and repeated replies append to the same
            // list.
            if (getCommunityList() != null && getCommunityList().size() > 0) {
                this.setData(getCommunityList());
            }
            super.reflush();
        }
    }

    public ArrayList<Community> getCommunityList() {
        if (communityList == null) {
            communityList = new ArrayList<Community>();
        }
        return communityList;
    }

    public void setCommunityList(ArrayList<Community> communityList) {
        this.communityList = communityList;
    }
}
