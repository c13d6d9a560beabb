/*
 * Lets a member pick a community and building and open a door over Bluetooth or by QR scan. Server
 * replies form a chain in OnMessageResponse: the community list triggers an owner lookup, which
 * fills the buildings. Picking a building triggers a name lookup, then an open-command request
 * whose result is saved in the app manager. Opening the door needs the app manager's proximity
 * flag, an enabled adapter, network and a two-second gap, then calls BluetoothService and vibrates
 * if the stored Shake state is 49L. MemberInfo carries the chosen names between steps.
 */
package com.quavivex.community.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavivex.app.CommunityOwner.model.CommunityOwner;
import com.quavivex.app.CommunityOwner.request.CommunityOwnerRequest;
import com.quavivex.app.shake.Shake;
import com.quavivex.base.QuaviVexApp;
import com.quavivex.base.fragment.QuaviVexFragment;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.Community;
import com.quavivex.community.Member;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.activity.ScanQRCodeOpenDoorActivity;
import com.quavivex.community.request.CommunityRequest;
import com.quavivex.community.service.BluetoothService;
import com.quavivex.community.service.VibratorUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.kymjs.kjframe.utils.KJLoger;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_community_work)
public class FragmentWork extends QuaviVexFragment {
    @ViewInject(R.id.etCommunity)
    private EditText etCommunity;

    @ViewInject(R.id.etBuilding)
    private EditText etBuilding;

    @ViewInject(R.id.layout_scanCode)
    private LinearLayout layout_scanCode;

    @ViewInject(R.id.layout_openDoor)
    private LinearLayout layout_openDoor;

    private CommunityOwnerRequest communityOwnerRequest;

    /**
     * Holds the choices for the community dialog. Each listCommunity reply replaces it, and it is
     * then rebuilt from the set s.
     */
    private ArrayList<Community> communityList = new ArrayList<Community>();

    /**
     * Holds the choices for the building dialog. Each listOwner reply rebuilds it with one entry
     * per returned owner, and each entry's name is that owner's building.
     */
    private ArrayList<CommunityOwner> buildingList = new ArrayList<CommunityOwner>();

    /**
     * Collects every community seen across listCommunity replies and is never cleared. The dialog
     * list is therefore the union of all replies, with duplicates removed through Community's
     * equals and hashCode, and in HashSet order.
     */
    Set<Community> s = new HashSet<Community>();

    private Page currentPage = new Page();

    /**
     * This Member only carries the member id into getCommunityList.
     */
    Member community = new Member();

    private CommunityRequest communityRequest;

    /**
     * Travels through the listName and open-command requests. A building pick names it from the
     * community field, the listName reply may replace it with the matching server entry, and the
     * building text is then set as its type.
     */
    Community com_2 = new Community();

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, so both initData and
     * eventOpenDoor check for null.
     */
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Time in milliseconds of the last accepted open-door press; the starting value of 0 lets the
     * first press through.
     */
    private long sensorChangeTimes = 0l;

    /**
     * Request code passed with the enable-Bluetooth intent.
     */
    private int REQUEST_ENABLE_BT = 1;

    private Shake shake = new Shake();

    @Event(value = R.id.etCommunity)
    private void eventCommunity(View v) {
        ZtChooseDialog<Community> ztChooseDialog = new ZtChooseDialog<Community>(this.getActivity());
        ztChooseDialog.setData(communityList);
        ztChooseDialog
                .setSelectListener(new ZtChooseDialog.SelectListener<Community>() {
                    @Override
                    public void onSelect(Community obj) {
                        try {
                            // Picking a community stores its name in MemberInfo and asks for the
                            // owners in it. The listOwner reply then clears and refills the
                            // building choices.
                            etCommunity.setText(obj.getName());
                            MemberInfo.getInstance().setCommunity(
                                    obj.getName());
                            Community c = new Community();
                            c.setName(MemberInfo.getInstance().getCommunity());
                            communityOwnerRequest.findInCommunity(c);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
        ztChooseDialog.show();
    }

    @Event(value = R.id.etBuilding)
    private void eventBuilding(View v) {
        ZtChooseDialog<CommunityOwner> ztChooseDialog = new ZtChooseDialog<CommunityOwner>(
                this.getActivity());
        ztChooseDialog.setData(buildingList);
        ztChooseDialog
                .setSelectListener(new ZtChooseDialog.SelectListener<CommunityOwner>() {
                    @Override
                    public void onSelect(CommunityOwner obj) {
                        etBuilding.setText(obj.getName());
                        MemberInfo.getInstance().setBuilding(obj.getName());

                        // Sends the community field's text to getCommunityName, and the listName
                        // reply looks up the full community by that name.
                        com_2.setName("" + etCommunity.getText());
                        communityRequest.getCommunityName(com_2);
                    }
                });
        ztChooseDialog.show();
    }

    @Event(value = R.id.layout_openDoor)
    private void eventOpenDoor(View view) {
        // The checks run in order and stop at the first failure, each with its own toast:
        // proximity flag, adapter present, adapter enabled, then network.
        boolean isInBluetooth = QuaviVexApp.getInstance().getAppManager().isInBluetooth();
        if (!isInBluetooth) {
            org.kymjs.kjframe.ui.ViewInject.toast("请在门禁设备附近操作!");
        } else if (mBluetoothAdapter == null) {
            org.kymjs.kjframe.ui.ViewInject.toast("该设备不支持蓝牙！");
        } else if (!mBluetoothAdapter.isEnabled()) {
            org.kymjs.kjframe.ui.ViewInject.toast("蓝牙未开启，请开启蓝牙！");
        } else if (!networkState()) {
            org.kymjs.kjframe.ui.ViewInject.toast("网络异常,请检查网络配置！");
        } else {
            //两次操作至少间隔2秒
            if (System.currentTimeMillis() - sensorChangeTimes > 2000) {
                sensorChangeTimes = System.currentTimeMillis();
                // The service client may hold no service. In that case no open is sent and no
                // success toast shows, but the vibration check below still runs.
                BluetoothService bluetoothService = (BluetoothService) QuaviVexApp.getInstance().getServiceClient().getService();
                if (bluetoothService != null) {
                    bluetoothService.onKeyOpen();
                    // The service's UUID and device are set to null after each open sent from
                    // here.
                    bluetoothService.setBluetoothUuid(null);
                    bluetoothService.setBluetoothDevice(null);
                    org.kymjs.kjframe.ui.ViewInject.toast("开门成功！");
                }

                try {
                    // The first stored Shake row decides whether to vibrate; with no row, there is
                    // no vibration.
                    List<Shake> shakeList = QuaviVexApp.getInstance().getDb().findAll(Shake.class);
                    if (shakeList == null || shakeList.size() == 0) {
                    } else {
                        shake = shakeList.get(0);
                        if (shake.getShakeState() == 49L) {
                            VibratorUtil.Vibrate(getActivity(), 1000);
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Event(value = R.id.layout_scanCode)
    private void eventScanCode(View view) {
        startActivity(ScanQRCodeOpenDoorActivity.class);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle arg2) {
        return super.inflaterView(inflater, container, arg2);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
    }

    @Override
    public void initData() {
        // Each initData run both asks the user to enable Bluetooth and, when an adapter exists,
        // calls enable() directly.
        Intent enableBtIntent = new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        // devices without Bluetooth have no adapter
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.enable();
        }

        communityOwnerRequest = new CommunityOwnerRequest(getActivity());
        communityOwnerRequest.addResponseListener(this);

        communityRequest = new CommunityRequest(getActivity());
        communityRequest.addResponseListener(this);

        currentPage.setCurrentPageIndex(1);
        // The member id from MemberInfo is cast to long for Member's Long id.
        Long id = (long) MemberInfo.getInstance().getMemberId();
        community.setId(id);
        communityOwnerRequest.getCommunityList(community);

        // If a community is already stored, it is shown and its owners are requested right away,
        // without waiting for the list reply.
        if (MemberInfo.getInstance().getCommunity() != null) {
            try {
                etCommunity.setText(MemberInfo.getInstance().getCommunity().toString());
                MemberInfo.getInstance().setCommunity(MemberInfo.getInstance()
                        .getCommunity());
                Community c = new Community();
                c.setName(MemberInfo.getInstance().getCommunity());
                communityOwnerRequest.findInCommunity(c);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        super.initData();
    }

    @Override
    public void onChange() {
        super.onChange();
        KJLoger.debug("--------->改变了onChange");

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
    public void OnMessageResponse(String url, Object arg1) {
        super.OnMessageResponse(url, arg1);
        // Each URL suffix selects one step of the reply chain; a given reply matches at most one
        // branch.
        if (url
                .endsWith("app/express/open/v1/communityOwneragent/listCommunity.do")) {
            JsonResponse<ArrayList<Community>> reponse = (JsonResponse<ArrayList<Community>>) arg1;
            communityList = reponse.getContent();
            if (communityList != null) {

                for (int i = 0; i < communityList.size(); i++) {
                    // Each community with state 1 is shown and queried for owners. If several have
                    // state 1, the last one stays in the field and each of them triggers its own
                    // listOwner request.
                    if (communityList.get(i).getState() == 1) {
                        etCommunity.setText(communityList.get(i).getName());
                        try {
                            MemberInfo.getInstance().setCommunity(
                                    communityList.get(i).getName());
                            Community c = new Community();
                            c.setName(communityList.get(i).getName());
                            communityOwnerRequest.findInCommunity(c);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    s.add(communityList.get(i));
                }
                // The list is rebuilt from the set, so a community returned in more than one reply
                // appears once.
                communityList.clear();
                communityList.addAll(s);
            }
        }


        if (url
                .endsWith("app/express/open/v1/communityagent/listName.do")) {
            JsonResponse<ArrayList<Community>> reponse = (JsonResponse<ArrayList<Community>>) arg1;
            // A null content is treated as an empty list. If no name matches the community field,
            // com_2 stays as built in the building pick, holding only the name.
            for (Community community : reponse.getContent() != null ? reponse.getContent() : new ArrayList<Community>()) {
                if (etCommunity.getText().toString().equals(community.getName())) {
                    com_2 = community;
                    break;
                }
            }
            // The building text goes into the type field before the open command is requested.
            com_2.setType("" + etBuilding.getText());
            communityRequest.getCommunityCmd(com_2);
        }

        if (url
                .endsWith("app/express/open/v1/communityagent/getOpenCmdByCommuntiyAjax.do")) {
            JsonResponse<String> reponse = (JsonResponse<String>) arg1;
            String openCmd1 = reponse.getContent();
            // A null command leaves any previously saved command in place.
            if (openCmd1 == null) {
                System.out.println("NULL OPENCMD");
                return;
            }
            QuaviVexApp.getInstance().getAppManager().saveOpenCmd(openCmd1);//保存门禁指令
        }

        if (url
                .endsWith("app/express/open/v1/communityOwneragent/listOwner.do")) {
            JsonResponse<ArrayList<CommunityOwner>> reponse = (JsonResponse<ArrayList<CommunityOwner>>) arg1;

            // The building field and MemberInfo's building are cleared first, so an empty reply
            // leaves no building selected.
            buildingList.clear();
            etBuilding.setText("");
            MemberInfo.getInstance().setBuilding("");
            for (CommunityOwner co : reponse.getContent() != null ? reponse.getContent() : new ArrayList<CommunityOwner>()) {
                CommunityOwner c = new CommunityOwner();
                c.setName(co.getBuilding());
                buildingList.add(c);
                // After each entry is added, the field and MemberInfo are set to the first entry's
                // building, so the reply's first building becomes the default choice.
                if (buildingList != null) {
                    etBuilding.setText(buildingList.get(0).getName());
                    MemberInfo.getInstance().setBuilding(
                            buildingList.get(0).getName());
                }
            }
            int size = buildingList.size();
        }
    }
}
