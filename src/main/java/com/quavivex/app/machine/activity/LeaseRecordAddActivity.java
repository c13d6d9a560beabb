/*
 * Collects a title, a date and content for a new lease record and sends them through
 * MachineLogRequest. Tapping the date field opens a date picker, whose chosen text is written back
 * into the field. onSave parses that text, fills the activity's single MachineLog and submits it,
 * and the save response closes the screen. Only the title is checked before sending.
 */
package com.quavivex.app.machine.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineLog;
import com.quavivex.app.machine.request.MachineLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.community.R;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_leaserecord_add)
public class LeaseRecordAddActivity extends QuaviVexActivity {
    private MachineLogRequest machineRequest;

    @ViewInject(R.id.etTitle)
    private TextView etTitle;
    @ViewInject(R.id.etCreateTime)
    private TextView etCreateTime;
    @ViewInject(R.id.etContent)
    private TextView etContent;

    /**
     * One instance is reused by every save attempt; each onSave overwrites its fields before
     * sending.
     */
    private MachineLog machine = new MachineLog();

    @Override
    public void initData() {
        machineRequest = new MachineLogRequest(this);
        machineRequest.addResponseListener(this);
    }

    @Event(R.id.etCreateTime)
    private void getDate(View v) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so in January the picker is given 0.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        final DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
        // Anchored on the tapped field, which belongs to the displayed layout.
        data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

            @Override
            public void SaveData(String datatime) {
                // Only the picked text is stored here; it is turned into a date only when saving.
                etCreateTime.setText(datatime);
            }
        });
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
        setWindowTitle("新建租赁记录");
        setWindowOperateType(3);
        super.initWidget();

    }

    @Override
    public void onSave(Object result) {
        // Appending "" turns the field text into a String; an empty title shows a toast and sends
        // nothing, while date and content are not checked.
        if (!StringUtils.isNullOrEmpty(etTitle.getText() +"")) {

            // The field text is parsed with the pattern yyyy-MM-dd HH:mm, so the picker text must
            // follow that layout of year, month and day, then hours and minutes.
            machine.setCreateTime(DateUtils.toDate(etCreateTime.getText()+"", "yyyy-MM-dd HH:mm"));
            machine.setTitle(etTitle.getText().toString());
            machine.setContent(etContent.getText().toString());
            // A fixed type label, so every record saved from this screen carries the same type.
            machine.setType("租赁记录");
            machineRequest.getMachineLogSave(machine);

        } else {
            org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
        }
    }

    @Override
    public void OnMessageResponse(String url, Object jo) {
        super.OnMessageResponse(url, jo);
        // Any reply on the save URL shows the success toast and closes the screen without reading
        // the content; the list screen then reloads page 1 in its onResume.
        if (url.endsWith("app/express/open/v1/machineagent/savelog.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
            finish();
        }
    }

}
