/*
 * Collects a new attendance setting on one form and sends it to the server. The ws model is
 * created in initData and filled in two stages. onActivityResult writes each weekday's start and
 * end times and the chosen coordinates as the picker screens return, and onSave copies the name,
 * weekday boxes, auto flag, place text and range just before sending. Both pickers are started
 * with request code 1, so their results are told apart only by the viewId extra they send back. A
 * reply from the save endpoint closes the screen.
 */
package com.quavivex.app.worksetting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.app.worksetting.request.WorkSettingRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_worksetting_add)
public class WorkSettingAddActivity extends QuaviVexActivity {
    
    /**
     *  考勤设置模型类
     * */
    private WorkSetting ws;
    
    /**
     * 考勤设置数据请求接口类
     */
    private WorkSettingRequest workSettingRequest;
    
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
    
    @ViewInject(R.id.etName)
    private EditText etName;
    
    @ViewInject(R.id.etTime1)
    private EditText etTime1;
    
    @ViewInject(R.id.etTime2)
    private EditText etTime2;
    
    @ViewInject(R.id.etTime3)
    private EditText etTime3;
    
    @ViewInject(R.id.etTime4)
    private EditText etTime4;
    
    @ViewInject(R.id.etTime5)
    private EditText etTime5;
    
    @ViewInject(R.id.etTime6)
    private EditText etTime6;
    
    @ViewInject(R.id.etTime7)
    private EditText etTime7;
    
    @ViewInject(R.id.etPlace)
    private EditText etPlace;
    
    @ViewInject(R.id.etRange)
    private EditText etRange;
    
    private String str;
    
    private SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
    
    /**
     * 跳转到工作时段选择界面
     * */
    @Event({R.id.etTime1,R.id.etTime2,R.id.etTime3,R.id.etTime4,R.id.etTime5,R.id.etTime6,R.id.etTime7})
    private void getWorkTime(View view) {
        // One handler serves all seven time fields. The clicked field's id goes out as viewId so
        // that onActivityResult can tell which weekday the returned times belong to. Request code
        // 1 is shared with the place picker, so results are routed by viewId and not by this code.
        Intent intent = new Intent(this,WorkTimeChooseActivity.class);
        int viewId = view.getId();
        intent.putExtra("viewId", viewId);
        startActivityForResult(intent, 1);
        
    }
    
    /**
     * 范围选项列表
     * */
    ArrayList<WorkSetting> rangeList = new ArrayList<WorkSetting>();
    /**
     * Offers the fixed options in rangeList in a choice dialog and writes the chosen name, such as
     * 150米, into etRange, which onSave later parses into a number.
     */
    @Event(R.id.etRange)
    private void getRange(View view) {
        ZtChooseDialog<WorkSetting> ztChooseDialog = new ZtChooseDialog<WorkSetting>(this);
        ztChooseDialog.setData(rangeList);
        ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<WorkSetting>() {
            @Override
            public void onSelect(WorkSetting obj) {
                etRange.setText(obj.getName());
            }
        });
        ztChooseDialog.show();
    }
    
    /**
     * 跳转到选择地址界面
     * */
    @Event(R.id.etPlace)
    private void getPlace(View view) {
        Intent intent = new Intent(this,WorkSettingPlaceActivity.class);
        // viewId lets onActivityResult pick out the place result among the time results that share
        // the same request code.
        intent.putExtra("viewId", R.id.etPlace);
        //地址界面的请求码为1
        startActivityForResult(intent, 1);
    }
    
    @Override
    public void initData() {
        workSettingRequest = new WorkSettingRequest(this);
        workSettingRequest.addResponseListener(this);
        
        // Each option name must contain 米, since onSave keeps only the text before that character
        // as the numeric range.
        WorkSetting ws1 = new WorkSetting();
        ws1.setName("100米");
        rangeList.add(ws1 );

        WorkSetting ws2 = new WorkSetting();
        ws2.setName("150米");
        rangeList.add(ws2 );

        WorkSetting ws3 = new WorkSetting();
        ws3.setName("200米");
        rangeList.add(ws3 );
        
        //初始化考勤模型
        ws = new WorkSetting();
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
        setWindowTitle("新建考勤设置");
        setWindowOperateType(3);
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
        
        // The reply is not inspected: any response from the save endpoint shows the success toast
        // and closes the form.
        if(url.endsWith("app/express/open/v1/workSettingagent/save.do")){
            org.kymjs.kjframe.ui.ViewInject.toast("新建成功");
            finish();
        }
    }
    
    
    /**
     * 保存按钮的实现函数
     * @param result  返回的结果
     */
    @Override
    public void onSave(Object result) {
        // Range is the only field checked, because it is the one parsed into a number below. An
        // empty name or place is sent as an empty string.
        if(etRange.getText().toString().equals("")){
            Toast.makeText(this, "请添加范围", Toast.LENGTH_LONG).show();
        }else{
          //填充考勤模型
            ws.setName(etName.getText().toString()); 
            // Each weekday box is copied at save time, whether or not a time was picked for that
            // day.
            ws.setwMonday(cbMonday.isChecked());
            ws.setwTuesday(cbTuesday.isChecked());
            ws.setwWednesday(cbWednesday.isChecked());
            ws.setwThursday(cbThursday.isChecked());
            ws.setwFriday(cbFriday.isChecked());
            ws.setwSaturday(cbSaturday.isChecked());
            ws.setwSunday(cbSunday.isChecked());
            ws.setAuto(cbAuto.isChecked());
            ws.setPlace(etPlace.getText().toString());
            String range =etRange.getText().toString(); 
            // The number is the text before 米. For 150米, indexOf gives 3, substring(0, 3) is 150
            // and the range becomes 150.0.
            ws.setRange(Double.valueOf(range.substring(0,range.indexOf("米"))));
                //将ws提交给接口
            workSettingRequest.getWorkSettingAdd(ws);
        }
        
    }
    
    /**
     * 接收工作时段选择界面和地址选择界面返回的结果
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored. On success the begin and end extras are read for
        // every result, including place results, where they go unused.
        if(resultCode==RESULT_OK){
            //获取界面传递过来的数据
            String workTimeBegin = data.getExtras().getString("workTimeBegin");
            String workTimeEnd = data.getExtras().getString("workTimeEnd");
             // Slot 1 belongs to Monday and so on up to slot 7 for Sunday. A time is kept only if
             // that day's box is already checked; otherwise a toast asks the user to pick the
             // weekday first, and neither the field nor the model changes.
             if(data.getIntExtra("viewId", 0)==R.id.etTime1){
             if(cbMonday.isChecked()){          
                 etTime1.setText(String.format("%s-%s",workTimeBegin,workTimeEnd));
                 // The picker's begin and end text is parsed as 24-hour HH:mm into that day's come
                 // and back times in ws, and the field shows them joined as begin-end, for example
                 // 08:30-17:30.
                 ws.setComeTime1(DateUtils.toDate(workTimeBegin, "HH:mm"));
                 ws.setBackTime1(DateUtils.toDate(workTimeEnd ,"HH:mm"));
             }else{
                
                 org.kymjs.kjframe.ui.ViewInject.toast("请选择工作日");
             }
        }
        if(data.getIntExtra("viewId", 0)==R.id.etTime2){
            if(cbTuesday.isChecked()){          
                etTime2.setText(String.format("%s-%s",workTimeBegin,workTimeEnd));
                ws.setComeTime2(DateUtils.toDate(workTimeBegin, "HH:mm"));
                ws.setBackTime2(DateUtils.toDate(workTimeEnd ,"HH:mm"));
        }else{
           
            org.kymjs.kjframe.ui.ViewInject.toast("请选择工作日");
        }
        }
        if(data.getIntExtra("viewId", 0)==R.id.etTime3){
            if(cbWednesday.isChecked()){          
                etTime3.setText(String.format("%s-%s",workTimeBegin,workTimeEnd));
                ws.setComeTime3(DateUtils.toDate(workTimeBegin, "HH:mm"));
                ws.setBackTime3(DateUtils.toDate(workTimeEnd ,"HH:mm"));
        }else{
           
            org.kymjs.kjframe.ui.ViewInject.toast("请选择工作日");
        }
        }
        if(data.getIntExtra("viewId", 0)==R.id.etTime4){
            if(cbThursday.isChecked()){          
                etTime4.setText(String.format("%s-%s",workTimeBegin,workTimeEnd));
                ws.setComeTime4(DateUtils.toDate(workTimeBegin, "HH:mm"));
                ws.setBackTime4(DateUtils.toDate(workTimeEnd ,"HH:mm"));
        }else{
           
            org.kymjs.kjframe.ui.ViewInject.toast("请选择工作日");
        }
        }
        if(data.getIntExtra("viewId", 0)==R.id.etTime5){
            if(cbFriday.isChecked()){          
                etTime5.setText(String.format("%s-%s",workTimeBegin,workTimeEnd));
                ws.setComeTime5(DateUtils.toDate(workTimeBegin, "HH:mm"));
                ws.setBackTime5(DateUtils.toDate(workTimeEnd ,"HH:mm"));
        }else{
           
            org.kymjs.kjframe.ui.ViewInject.toast("请选择工作日");
        }
        }
        if(data.getIntExtra("viewId", 0)==R.id.etTime6){
            if(cbSaturday.isChecked()){          
                etTime6.setText(String.format("%s-%s",workTimeBegin,workTimeEnd));
                ws.setComeTime6(DateUtils.toDate(workTimeBegin, "HH:mm"));
                ws.setBackTime6(DateUtils.toDate(workTimeEnd ,"HH:mm"));
        }else{
           
            org.kymjs.kjframe.ui.ViewInject.toast("请选择工作日");
        }
        }
        if(data.getIntExtra("viewId", 0)==R.id.etTime7){
            if(cbSunday.isChecked()){          
                etTime7.setText(String.format("%s-%s",workTimeBegin,workTimeEnd));
                ws.setComeTime7(DateUtils.toDate(workTimeBegin, "HH:mm"));
                ws.setBackTime7(DateUtils.toDate(workTimeEnd ,"HH:mm"));
        }else{
           
            org.kymjs.kjframe.ui.ViewInject.toast("请选择工作日");
        }
        }
        //接收界面返回的地址
        if(data.getIntExtra("viewId", 0)==R.id.etPlace){            
            // Coordinates default to 0 when the place picker sends none. The address text goes
            // into etPlace, which is what onSave copies into the place field.
            ws.setLatitude(data.getDoubleExtra("latitude",0));
            ws.setLongitude(data.getDoubleExtra("longitude", 0));
            String place = data.getExtras().getString("address");
            etPlace.setText(place);
        }
    }
    }
}
