/*
 * Shows one attendance setting read-only and lets the user delete it or open its edit screen.
 * initData takes workSettingId from the launching intent, puts it into a fresh model and requests
 * the detail. The views stay empty until OnMessageResponse receives the reply, replaces
 * workSetting with the server's object and fills each field. Deleting asks for confirmation and
 * sends a remove request for the same id, and the screen closes when the remove reply comes back.
 */
package com.quavivex.app.worksetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.app.worksetting.request.WorkSettingRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_worksetting_detail)
public class WorkSettingDetailActivity extends QuaviVexActivity {
    
    @ViewInject(R.id.tvName)
    private TextView tvName;
    
    @ViewInject(R.id.tvTime1)
    private TextView tvTime1;
    
    @ViewInject(R.id.tvTime2)
    private TextView tvTime2;
    
    @ViewInject(R.id.tvTime3)
    private TextView tvTime3;
    
    @ViewInject(R.id.tvTime4)
    private TextView tvTime4;
    
    @ViewInject(R.id.tvTime5)
    private TextView tvTime5;
    
    @ViewInject(R.id.tvTime6)
    private TextView tvTime6;
    
    @ViewInject(R.id.tvTime7)
    private TextView tvTime7;
    
    @ViewInject(R.id.tvRange)
    private TextView tvRange;
    
    @ViewInject(R.id.cbAuto)
    private CheckBox cbAuto;
    
    @ViewInject(R.id.cbFriday)
    private CheckBox cbFriday;
    
    @ViewInject(R.id.cbMonday)
    private CheckBox cbMonday;
    
    @ViewInject(R.id.cbSaturday)
    private CheckBox cbSaturday;
    
    @ViewInject(R.id.cbSunday)
    private CheckBox cbSunday;
    
    @ViewInject(R.id.cbThursday)
    private CheckBox cbThursday;
    
    @ViewInject(R.id.cbTuesday)
    private CheckBox cbTuesday;
    
    @ViewInject(R.id.cbWednesday)
    private CheckBox cbWednesday;
    
    @ViewInject(R.id.tvPlace)
    private TextView tvPlace;
    
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;
    /**
     * 考勤设置数据请求接口类
     */
    private WorkSettingRequest workSettingRequest;
    /**
     * Holds only the id until the detail reply arrives, and then the full object from the server.
     * The edit and delete handlers both read its id.
     */
    private WorkSetting workSetting;
    
    /*
     * 
     * 跳转修改界面
     * */
    @Event(R.id.tvUpdate)
    private void getUpdateClick(View view) {
        // The id goes out as a long under workSettingId, the same way the list passes it to this
        // screen. Before the detail reply it is the id this screen was opened with.
        Intent intent = new Intent(getApplicationContext(), WorkSettingUpdateActivity.class);
        Bundle extras = new Bundle();
        extras.putLong("workSettingId", Long.valueOf("" +workSetting.getId()));
        intent.putExtras(extras);
        startActivity(intent);
    }
    /**
     * 删除接口
     * */
    @Event(R.id.tvRemove)
    private void getClick(View view) {
        // Nothing is removed until the user confirms in this dialog.
        ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
        atConfirmDialog.setTitle("您确定删除这个记录吗？");
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
            
            @Override
            public void onOK(View view) {
                //通过intent获取查看详情点击传递过来的id
                Bundle bundle = getIntent().getExtras();
        
                // The id from the launching intent takes priority, and the model's own id is used
                // only when that extra is absent.
                Long id = bundle.getLong("workSettingId", Long.valueOf("" +workSetting.getId())) ;
                workSetting.setId(id);
                // The screen is not closed here; it closes when the remove reply reaches
                // OnMessageResponse.
                workSettingRequest.getWorkSettingRemove(workSetting);
            }
        });
        atConfirmDialog.show();
    }

    
    
    @Override
    public void initData() {
        workSettingRequest = new WorkSettingRequest(this);
        workSettingRequest.addResponseListener(this);
        
        
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing extra gives id 0, which is still sent in the detail request.
        long workSettingId = extras.getLong("workSettingId", 0);
         workSetting = new WorkSetting();
        workSetting.setId(workSettingId);
        // The reply is handled later in OnMessageResponse, and nothing is displayed here.
        workSettingRequest.getWorkSettingDetail(workSetting);
    }
    
    /**
     * 初始化在子线程中运行的数据(可以用来取得服务器端的数据)
     */
    @Override
    public void initDataFromThread() {
        super.initDataFromThread();
    }
    
    /**
     * 子线程中的数据初始化完毕,清理无用的资源
     */
    @Override
    protected void threadDataInited() {
        super.threadDataInited();
    }
    
    /**
     * 初始化控件, 并且给控件填充数据,这个过程必须在主线中运行完成(与上边的函数不在同一个线程中)
     */
    @Override
    public void initWidget() {
        setWindowTitle("考勤设置详情");
        super.initWidget();
    }
    
    /**
     * 服务器端返回数据的回调接口函数
     * @param url  请求的地址,用来区分不同的请求
     * @param result  返回的结果
     */
    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Replies are told apart by their endpoint suffix, and both the detail and the remove
        // replies are handled in this method.
        if(url.endsWith("app/express/open/v1/workSettingagent/detail.do")){
            @SuppressWarnings("unchecked")
            JsonResponse<WorkSetting> reponse = (JsonResponse<WorkSetting>)result;
             // With no content the method returns early and the views keep their layout defaults.
             if(reponse.getContent() == null){
                 return;
             }
                  //配值赋值
             workSetting = reponse.getContent();
            //名称
             tvName.setText(workSetting.getName().toString());
            //周一
             cbMonday.setChecked(workSetting.wMonday);
             // A day's time range is shown only when that day is on, and the text for an off day
             // is left unset. Example: come 08:30 and back 17:30 show as 08:30-17:30, both
             // formatted as 24-hour HH:mm.
             if(workSetting.wMonday){
                 tvTime1.setText(DateUtils.format(workSetting.getComeTime1(), "HH:mm")+"-"+DateUtils.format(workSetting.getBackTime1(), "HH:mm"));
             }
            //周二
             cbTuesday.setChecked(workSetting.wTuesday);
             if(workSetting.wTuesday){
                 tvTime2.setText(DateUtils.format(workSetting.getComeTime2(), "HH:mm")+"-"+DateUtils.format(workSetting.getBackTime2(), "HH:mm"));
             }
            //周三
             cbWednesday.setChecked(workSetting.wWednesday);
             if(workSetting.wWednesday){
                 tvTime3.setText(DateUtils.format(workSetting.getComeTime3(), "HH:mm")+"-"+DateUtils.format(workSetting.getBackTime3(), "HH:mm"));
             }
            //周四 
             cbThursday.setChecked(workSetting.wThursday);
             if(workSetting.wThursday){
                 tvTime4.setText(DateUtils.format(workSetting.getComeTime4(), "HH:mm")+"-"+DateUtils.format(workSetting.getBackTime4(), "HH:mm"));
             }
            //周五
             cbFriday.setChecked(workSetting.wFriday);
             if(workSetting.wFriday){
                 tvTime5.setText(DateUtils.format(workSetting.getComeTime5(), "HH:mm")+"-"+DateUtils.format(workSetting.getBackTime5(), "HH:mm"));
             }
            //周六
             cbSaturday.setChecked(workSetting.wSaturday);
             if(workSetting.wSaturday){
                 tvTime6.setText(DateUtils.format(workSetting.getComeTime6(), "HH:mm")+"-"+DateUtils.format(workSetting.getBackTime6(), "HH:mm"));
             }
            //周日
             cbSunday.setChecked(workSetting.wSunday);
             if(workSetting.wSunday){
                 tvTime7.setText(DateUtils.format(workSetting.getComeTime7(), "HH:mm")+"-"+DateUtils.format(workSetting.getBackTime7(), "HH:mm"));
             }
            //自动
             cbAuto.setChecked(workSetting.auto);
            //地址
             tvPlace.setText(workSetting.getPlace().toString());
            //范围
             tvRange.setText(workSetting.getRange()+"米");
        }
        // The reply is not inspected: any response from the remove endpoint shows the success
        // toast and closes this screen.
        if(url.endsWith("app/express/open/v1/workSettingagent/remove.do")){
            org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
            finish();
        }
    }
}
