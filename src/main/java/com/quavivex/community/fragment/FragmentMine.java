/*
 * Shows the member's profile page: a name fetched from the server, a checkbox for door-open
 * vibration that is stored as a Shake row in the app database, links to other screens and a logout
 * action. Each onResume calls initData, which asks MemberRequest for the member's detail and
 * restores the checkbox from the stored row. The detail reply arrives later in OnMessageResponse,
 * which fills in the name. The field s is shared: initData replaces it with the stored row, and
 * check rewrites it.
 */
package com.quavivex.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivex.app.shake.Shake;
import com.quavivex.base.QuaviVexApp;
import com.quavivex.base.fragment.QuaviVexFragment;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.Member;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.activity.LoginActivity;
import com.quavivex.community.activity.MyCommunityActivity;
import com.quavivex.community.activity.MySettingActivity;
import com.quavivex.community.activity.UpdatePasswordActivity;
import com.quavivex.community.request.MemberRequest;

import java.util.List;

import org.kymjs.kjframe.utils.KJLoger;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_community_mine)
public class FragmentMine extends QuaviVexFragment {
    public static final String TAG = FragmentMine.class.getName();
    @ViewInject(R.id.ivHead)
    private ImageView ivHead;

    @ViewInject(R.id.tvRealName)
    private TextView tvRealName;

    @ViewInject(R.id.check)
    private CheckBox check;

    @ViewInject(R.id.layout_myHouse)
    private RelativeLayout layout_myHouse;

    @ViewInject(R.id.layout_updatePassword)
    private RelativeLayout layout_updatePassword;


    private MemberRequest memberRequest;

    /**
     * Starts as a blank entity. initData swaps in the stored row when one exists, so check then
     * reuses that loaded object when saving.
     */
    private Shake s = new Shake();

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle arg2) {
        return super.inflaterView(inflater, container, arg2);
    }

    @Event(value = R.id.info)
    private void info(View view) {
        startActivity(MySettingActivity.class);
    }


    /**
     * Stores 49L when the box is now checked, else 48L. 49L is the value initData treats as checked,
     * and FragmentWork vibrates on a door open only for 49L.
     */
    @Event(value = R.id.check)
    private void check(View view) {
        try {
            // Deleting every Shake row before saving leaves the table holding only the row just
            // saved, which initData and FragmentWork read with get(0).
            QuaviVexApp.getInstance().getDb().delete(Shake.class);
            if (check.isChecked()) {
                s.setShakeState(49L);
                QuaviVexApp.getInstance().getDb().save(s);
            } else {
                s.setShakeState(48L);
                QuaviVexApp.getInstance().getDb().save(s);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Event(value = R.id.layout_myHouse)
    private void esvenMyHouse(View view) {
        startActivity(MyCommunityActivity.class);
    }

    @Event(value = R.id.layout_updatePassword)
    private void evenUpdatePassword(View view) {
        startActivity(UpdatePasswordActivity.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the fragment, so the name and checkbox are reloaded each
        // time, not only on first creation.
        this.initData();
    }

    @Override
    protected void initWidget(View parentView) {
        memberRequest = new MemberRequest(getActivity());
        memberRequest.addResponseListener(this);
        super.initWidget(parentView);
    }

    @Override
    public void initData() {
        // A new request is built on each call, and this fragment is registered as its listener;
        // the detail reply comes back through OnMessageResponse.
        memberRequest = new MemberRequest(getActivity());
        memberRequest.addResponseListener(this);
        Member member = new Member();
        // The detail lookup carries only the member id taken from the MemberInfo singleton.
        member.setId(MemberInfo.getInstance().getMemberId());
        memberRequest.getDetail(member);

        try {
            List<Shake> shakeList = QuaviVexApp.getInstance().getDb().findAll(Shake.class);
            // With no stored row the checkbox keeps its current state. This method only ever sets
            // the box to checked, never unchecked.
            if (shakeList == null || shakeList.size() == 0) {
            } else {
                s = shakeList.get(0);
                // A stored 48L, or any value other than 49L, leaves the box as it is.
                if (s.getShakeState() == 49L) {
                    check.setChecked(true);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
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
        // Replies to every request arrive here, so the URL suffix picks out the member-detail
        // reply; after the parent handles them, other replies are ignored by this override.
        if (url
                .endsWith("app/express/open/v1/memberagent/detail.do")) {
            JsonResponse<Member> reponse = (JsonResponse<Member>) arg1;
            Member member = reponse.getContent();
            // A reply with no content leaves the name field unchanged.
            if (member == null) {
                return;
            }
            tvRealName.setText(member.getTrueName());
        }
    }

    @Event(value = R.id.loginout)
    private void loginOut(View view) {
        ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this.getActivity());
        atConfirmDialog.setTitle("是否继续退出");
        // Logout runs only after the user confirms in the dialog.
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
            @Override
            public void onOK(View v) {
                // The session is cleared before the login screen opens.
                MemberInfo.getInstance().loginOut();
                showToast("退出成功");
                startActivity(LoginActivity.class);
                // Broadcasts an intent whose action is the main activity's class name, with the
                // extra action=close, for whatever receiver listens on that action.
                Intent intent = new Intent();
                intent.setAction("com.quavivex.community.activity.MainActivity");
                intent.putExtra("action", "close");
                sendBroadcasMessage(intent);
            }
        });
        atConfirmDialog.show();
    }
}
