/*
 * Shows the house numbers of one building in a generic choose dialog. The constructor registers
 * the dialog as listener on a HousesRequest, then asks for the houses of a Houses object carrying
 * the community name and building. OnMessageResponse turns each returned house into a new entry
 * whose name is its room, passes a non-empty list to setData and refreshes.
 */
package com.quavivex.community.widget;

import android.content.Context;

import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.Community;
import com.quavivex.community.Houses;
import com.quavivex.community.request.HousesRequest;

import java.util.ArrayList;

/**
 * 门牌号选择对话框
 */
public class ZtHousesChooseDialog extends ZtChooseDialog<Houses> implements BusinessCallBack {

    HousesRequest housesRequest;
    ArrayList<Houses> housesList;

    public ZtHousesChooseDialog(Context context,String communityName,String building) {
        super(context);
        housesRequest=new HousesRequest(getContext(),communityName,building);
        housesRequest.addResponseListener(this);
        Houses houses=new Houses();
        Community community=new Community();
        community.setName(communityName);
        houses.setCommunity(community);
        houses.setBuilding(building);
        housesRequest.getHouses(houses);
    }

    @Override
    public void OnMessageResponse(String callInterface, Object result) {
        JsonResponse<ArrayList<Houses>> reponse = null;
        // Only the houses-list interface is handled; other callInterface values are ignored.
        if (callInterface.endsWith("app/express/open/v1/housesagent/listHouses.do")) {
            reponse = (JsonResponse<ArrayList<Houses>>) result;
            if (reponse.getContent() != null) {
                for (Houses pro:reponse.getContent()) {
                    Houses hous = new Houses();
                    hous.setId(pro.getId());
                    // The room value becomes the name of the new entry, and only id and room are
                    // copied.
                    hous.setName(pro.getRoom());
                    getHousesList().add(hous);
                }
            }
            // housesList is created on demand, so only emptiness is tested. Replies append without
            // clearing, so earlier entries stay.
            if (getHousesList() != null && getHousesList().size() > 0) {
                this.setData(getHousesList());
            }
            super.reflush();
        }
    }

    public ArrayList<Houses> getHousesList() {
        if (housesList == null) {
            housesList = new ArrayList<Houses>();
        }
        return housesList;
    }

    public void setHousesList(ArrayList<Houses> CommunityList) {
        this.housesList = CommunityList;
    }
}
