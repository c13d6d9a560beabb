/*
 * Shows the signed-in member's real name and account name, loaded by a detail request sent from
 * initData, and lets the user edit the real name. Tapping the real-name row opens
 * CommonUpdateSimpleActivity for a result. onActivityResult then sends an update request with the
 * returned text and writes that text into the field. Server replies reach OnMessageResponse
 * because this activity registers itself as the MemberRequest listener.
 */
package com.quavivex.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.Member;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.request.MemberRequest;
import com.quavivex.community.activity.CommonUpdateSimpleActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人设置（真实姓名修改）
 */
@ContentView(R.layout.activity_community_mysetting)
public class MySettingActivity extends QuaviVexActivity {
    private MemberRequest memberRequest;

    //姓名
    @ViewInject(R.id.etRealName)
    private TextView etRealName;
    @ViewInject(R.id.etName)
    private TextView etName;
    @ViewInject(R.id.ivHead)
    private ImageView ivHead;
    /**
     * Request code that ties the editor's result back to the real-name branch in onActivityResult.
     */
    private static int REQUESTCODE_UPDATEREALNAME = 1;
    @Event(R.id.layoutRealName)
    private void eventLayoutRealName(View view){
        Intent intent = new Intent(this,CommonUpdateSimpleActivity.class);
        Bundle bundle = new Bundle();
        // The editor starts with an empty CONTENT and a title, and its reply is read back from the
        // same CONTENT key.
        bundle.putString("CONTENT","");
        bundle.putString("TITLE","名字");
        intent.putExtras(bundle);
        startActivityForResult(intent,REQUESTCODE_UPDATEREALNAME);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a returned Intent there is no text to read, so no update request is made.
        if (data == null)
            return;
        String content = data.getStringExtra("CONTENT");
        if (requestCode == REQUESTCODE_UPDATEREALNAME) {
            //设置更改后的真实姓名
            //发起真实姓名的修改请求
            Long id = (long)MemberInfo.getInstance().getMemberId();
            Member member = new Member();
            member.setId(id);
            member.setTrueName(content);
            // The field is filled from the local member right after the request is sent, not from
            // a server reply, because OnMessageResponse handles only the detail endpoint.
            memberRequest.getUpdateName(member);
            etRealName.setText(member.getTrueName());
        }
    }

    @Event(R.id.chooseHead)
    private void chooseHead(View view){

    }
    @Override
    public void initData() {
        memberRequest = new MemberRequest(this);
        // The listener is registered before getDetail is called, so the detail reply reaches
        // OnMessageResponse.
        memberRequest.addResponseListener(this);
        //获取个人信息
        Long id = (long)MemberInfo.getInstance().getMemberId();
        Member member = new Member();
        member.setId(id);
        memberRequest.getDetail(member);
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
    public void initWidget() {
        setWindowTitle("个人设置");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // The URL suffix picks which request replied. A detail reply with no content leaves both
        // fields unchanged.
        if(url.endsWith("app/express/open/v1/memberagent/detail.do")){
            JsonResponse<Member> reponse = (JsonResponse<Member>)result;
            Member member = reponse.getContent();
            if (member == null) {
                return;
            }
            etRealName.setText(member.getTrueName());
            etName.setText(member.getName());
        }
    }

    @Override
    public void onSave(Object data){
        super.onSave(data);
    }
}
