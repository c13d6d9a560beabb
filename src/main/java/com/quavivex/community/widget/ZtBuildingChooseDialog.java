/*
 * Shows the buildings of one community in a generic choose dialog. The constructor registers the
 * dialog as listener on a BuildingRequest before asking it for the buildings of a community
 * identified only by name. The answer arrives in OnMessageResponse, which copies each building
 * into the lazily created list, hands a non-empty list to setData and refreshes the dialog.
 */
package com.quavivex.community.widget;

import android.content.Context;

import com.quavivex.base.model.BusinessCallBack;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.Building;
import com.quavivex.community.Community;
import com.quavivex.community.request.BuildingRequest;

import java.util.ArrayList;

/**
 * 楼栋选择对话框
 */
public class ZtBuildingChooseDialog extends ZtChooseDialog<Building> implements BusinessCallBack {

    BuildingRequest buildingRequest;
    ArrayList<Building> buildingList;

    public ZtBuildingChooseDialog(Context context,String communityName) {
        super(context);
        buildingRequest=new BuildingRequest(getContext(),communityName);
        buildingRequest.addResponseListener(this);
        Building building=new Building();
        Community community=new Community();
        community.setName(communityName);
        building.setCommunity(community);
        buildingRequest.getBuilding(building);
    }

    @Override
    public void OnMessageResponse(String callInterface, Object result) {
        JsonResponse<ArrayList<Building>> reponse = null;
        // Only responses for the building-list interface are handled; any other callInterface is
        // ignored.
        if (callInterface.endsWith("app/express/open/v1/buildingagent/listBuilding.do")) {
            reponse = (JsonResponse<ArrayList<Building>>) result;
            if (reponse.getContent() != null) {
                for (Building pro:reponse.getContent()) {
                    Building building = new Building();
                    building.setId(pro.getId());
                    // Only id and number are copied, and the number is placed in the name field of
                    // the new Building.
                    building.setName(pro.getNumber());
                    getBuildingList().add(building);
                }
            }
            // getBuildingList never returns null, so this only checks for emptiness. An empty
            // reply keeps earlier data but still refreshes. Entries accumulate across replies, so
            // two replies of 3 buildings leave 6.
            if (getBuildingList() != null && getBuildingList().size() > 0) {
                this.setData(getBuildingList());
            }
            super.reflush();
        }
    }

    public ArrayList<Building> getBuildingList() {
        if (buildingList == null) {
            buildingList = new ArrayList<Building>();
        }
        return buildingList;
    }

    public void setBuildingList(ArrayList<Building> buildingList) {
        this.buildingList = buildingList;
    }
}
