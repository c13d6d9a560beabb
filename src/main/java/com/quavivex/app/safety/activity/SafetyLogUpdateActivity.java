/*
 * Edits an existing safety check record. initData loads it by the "id" extra through a detail
 * query, and the reply fills the four fields; onSave copies the fields back into the safetyLog
 * field and posts an update. The check time is picked from a date popup and the type from a choice
 * dialog, and both write into the on-screen fields. The safetyLog field is shared across these
 * steps: initData puts the id on it, and onSave sends it with that id and the edited values. A
 * successful update reply shows a toast and closes the screen.
 */
package com.quavivex.app.safety.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.parameter.widget.ZtSysParameterSafetyChooseDialog;
import com.quavivex.app.safety.model.SafetyLog;
import com.quavivex.app.safety.request.SafetyLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.mine.financetype.model.SysParameter;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 安全检查记录更新
 */
@ContentView(R.layout.activity_app_safetylog_update)
public class SafetyLogUpdateActivity extends QuaviVexActivity {

    @ViewInject(R.id.etCheckPoint)
    private TextView etCheckPoint;

    @ViewInject(R.id.etType)
    private TextView etType;

    @ViewInject(R.id.etMeasures)
    private TextView etMeasures;

    @ViewInject(R.id.etTime)
    private EditText etTime;

    private View view;

    /**
     * Holds the id set in initData. The detail reply fills only the views, so this object carries
     * just the id until onSave or a type choice writes to it.
     */
    private SafetyLog safetyLog = new SafetyLog();

    private SafetyLogRequest safetyLogRequest;

    @Event(value = R.id.etTime)
    private void getEndDate(android.view.View v) {
        // The popup opens at today's date; Calendar.MONTH is zero-based, so March is passed as 2.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
        // view is the window's decor view, taken in initWidget, and serves only as the popup's
        // anchor.
        data.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

            @Override
            public void SaveData(String dataTime) {
                // The chosen string goes only into etTime; onSave parses it back to a date.
                etTime.setText(dataTime);

            }
        });
    }

    @Event(value = R.id.etType)
    private void getSysParameterSafetyChoose(android.view.View view) {

        ZtSysParameterSafetyChooseDialog ztSysParameterSafetyChooseDialog = new ZtSysParameterSafetyChooseDialog(this);
        ztSysParameterSafetyChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<SysParameter>() {

            @Override
            public void onSelect(SysParameter obj) {

                org.kymjs.kjframe.ui.ViewInject.toast(obj.getName());

                etType.setText(obj.getName());

                SysParameter sysParameter = new SysParameter();
                sysParameter.setId(obj.getId());
                sysParameter.setValue(obj.getName());

                safetyLog.setType(sysParameter.getName());

            }
        });
        ztSysParameterSafetyChooseDialog.show();

    }

    @Override
    public void initData() {
        safetyLogRequest = new SafetyLogRequest(this);
        safetyLogRequest.addResponseListener(this);

        Long id = getIntent().getExtras().getLong("id", 0L);

        safetyLog.setId(id);

        safetyLogRequest.getSafetyLogDetail(safetyLog);
    }

    @Override
    public void initWidget() {
        setWindowTitle("编辑");
        super.setWindowOperateType(3);
        super.initWidget();
        view = getWindow().getDecorView();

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
    public void OnMessageResponse(String url, Object jo) {
        super.OnMessageResponse(url, jo);

        // The local safetyLog here hides the field, so the loaded record updates the views but not
        // the object that onSave sends.
        if (url.endsWith("app/express/open/v1/safetyLogagent/detail.do")) {
            JsonResponse<SafetyLog> reponse = (JsonResponse<SafetyLog>) jo;
            SafetyLog safetyLog = reponse.getContent();
            if (safetyLog == null) {
                return;
            }

            etCheckPoint.setText(safetyLog.getCheckPoint());
            etType.setText(safetyLog.getType());
            etMeasures.setText(safetyLog.getMeasures());
            etTime.setText(DateUtils.getLongDate(safetyLog.getCheckTime()));

        }

        if (url.endsWith("app/express/open/v1/safetyLogagent/update.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
            finish();

        }

    }

    /**
     * Reads every value from the views at save time, so the type sent is the text in etType,
     * replacing whatever the choice dialog stored on the object.
     */
    @Override
    public void onSave(Object view) {

        // 保存
        safetyLog.setType(etType.getText().toString());

        // Parsed from the field text with the pattern yyyy-MM-dd HH:mm; the "" + concatenation
        // turns the Editable into a String.
        safetyLog.setCheckTime(DateUtils.toDate("" + etTime.getText(), "yyyy-MM-dd HH:mm"));

        safetyLog.setCheckPoint("" + etCheckPoint.getText());
        safetyLog.setMeasures("" + etMeasures.getText());

        safetyLogRequest.getSafetyLogUpdate(safetyLog);

    }

}
