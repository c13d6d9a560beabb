/*
 * Shows the user's attendance punches in a paged pull-to-refresh list and lets them punch in,
 * punch out or record an outside punch through a confirmation dialog. initData sends the starting
 * requests: two today.do lookups, one for each of the first two punch types, a work-setting lookup
 * by name, and the first list page. Replies are handled in OnMessageResponse, which dispatches on
 * the URL suffix. The replies enable or disable the punch buttons, fill the list, and supply the
 * work setting attached to later punches. The shared currentPage decides whether a list reply
 * replaces or extends items.
 */
package com.quavivex.app.attendance.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivex.app.attendance.adapter.AttendanceAdapter;
import com.quavivex.app.attendance.model.Attendance;
import com.quavivex.app.attendance.model.AttendanceConfirmDialog;
import com.quavivex.app.attendance.model.Workday;
import com.quavivex.app.attendance.request.AttendanceRequest;
import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.app.worksetting.request.WorkSettingRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_attendance_list)
public class AttendanceActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    /**
     * One Attendance object is shared by all three buttons. Each tap overwrites its type, time and
     * work setting, so whichever button was tapped last decides what gets saved.
     */
    private Attendance attendance = new Attendance();

    /** Type of the punch last sent to save.do; the save.do response is handled by this type. */
    private String savedType;

    /**
     * Replaced by the detailByName.do reply; until that arrives, the click handlers attach this
     * empty instance to the punch.
     */
    private WorkSetting workSetting = new WorkSetting();

    private ArrayList<WorkSetting> wsList = new ArrayList<WorkSetting>();

    /**
     * Backing list handed to the adapter in initData; list.do replies clear or append to this same
     * instance and then notify the adapter.
     */
    private ArrayList<Attendance> items = new ArrayList<Attendance>();

    /**
     * Holds the content of the latest today.do reply; since initData sends two lookups, the later
     * arrival overwrites the earlier.
     */
    private Attendance todayAttendance;

    /**
     * Paging state shared by refresh, load-more, resume and the confirm handlers; list.do replies
     * read its index to choose between clearing and appending.
     */
    private Page currentPage = new Page();

    private AttendanceAdapter mAdapter;

    @ViewInject(R.id.xListView)
    private XListView xlistView;

    private AttendanceRequest attendanceRequest;

    @ViewInject(R.id.layoutAttendance1)
    private LinearLayout layoutAttendance1;

    @Event(R.id.layoutAttendance1)
    private void eventAttendance1(View view) {
        AttendanceConfirmDialog confirmDialog = new AttendanceConfirmDialog(this);
        confirmDialog.setOkListener(new AttendanceConfirmDialog.OkListener() {

            @Override
            public void onOK(View v) {
                // Read when the user confirms, not when the dialog is built, so it reflects the
                // type the shared attendance holds at that moment.
                savedType = attendance.getType();
                attendanceRequest.getAttendanceSave(attendance);
                // Resetting to page 1 makes the list reply replace items instead of appending.
                currentPage.setCurrentPageIndex(1);
                attendanceRequest.getAttendanceList(currentPage);
            }
        });
        attendance.setType("上班打卡");
        attendance.setWorkSetting(workSetting);
        // The timestamp is taken when the dialog opens, not when the user confirms.
        attendance.setCreateTime(new Date());
        confirmDialog.setAttendance(attendance);
        confirmDialog.show();
    }

    @ViewInject(R.id.layoutAttendance2)
    private LinearLayout layoutAttendance2;

    @Event(R.id.layoutAttendance2)
    private void eventAttendance2(View view) {
        AttendanceConfirmDialog confirmDialog = new AttendanceConfirmDialog(this);
        confirmDialog.setOkListener(new AttendanceConfirmDialog.OkListener() {

            @Override
            public void onOK(View v) {
                savedType = attendance.getType();
                attendanceRequest.getAttendanceSave(attendance);
                currentPage.setCurrentPageIndex(1);
                attendanceRequest.getAttendanceList(currentPage);
            }
        });
        attendance.setType("下班打卡");
        attendance.setCreateTime(new Date());
        attendance.setWorkSetting(workSetting);
        confirmDialog.setAttendance(attendance);
        confirmDialog.show();
    }

    @ViewInject(R.id.layoutAttendance3)
    private LinearLayout layoutAttendance3;

    @Event(R.id.layoutAttendance3)
    private void eventAttendance3(View view) {
        AttendanceConfirmDialog confirmDialog = new AttendanceConfirmDialog(this);
        confirmDialog.setOkListener(new AttendanceConfirmDialog.OkListener() {

            @Override
            public void onOK(View v) {
                savedType = attendance.getType();
                attendanceRequest.getAttendanceSave(attendance);
                currentPage.setCurrentPageIndex(1);
                attendanceRequest.getAttendanceList(currentPage);
            }
        });
        attendance.setType("外出考勤");
        attendance.setCreateTime(new Date());
        attendance.setWorkSetting(workSetting);
        confirmDialog.setAttendance(attendance);
        confirmDialog.show();
    }

    private WorkSettingRequest workSettingRequest;

    @ViewInject(R.id.tvUnitPrice2)
    private TextView tvUnitPrice2;

    @ViewInject(R.id.tvUnitPrice3)
    private TextView tvUnitPrice3;

    @ViewInject(R.id.tvUnitPrice4)
    private TextView tvUnitPrice4;

    @Override
    public void initData() {
        attendanceRequest = new AttendanceRequest(this);
        attendanceRequest.addResponseListener(this);
        // Each lookup carries only a type; its reply disables the matching button if the returned
        // punch has that type.
        Attendance a1 = new Attendance();
        a1.setType("上班打卡");
        attendanceRequest.getAttendanceToday(a1);
        Attendance a2 = new Attendance();
        a2.setType("下班打卡");
        attendanceRequest.getAttendanceToday(a2);

        WorkSetting ws = new WorkSetting();
        ws.setName("公司");

        workSettingRequest = new WorkSettingRequest(this);
        workSettingRequest.addResponseListener(this);
        workSettingRequest.getWorkSettingDetailByName(ws);

        mAdapter = new AttendanceAdapter(this, items);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        // The id passed here is not read by onRefresh or onLoadMore.
        xlistView.setXListViewListener(this, 1);

        xlistView.setAdapter(mAdapter);

        attendanceRequest.getAttendanceList(currentPage);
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
        super.setWindowTitle("考勤");

        super.initWidget();

    }

    @Override
    public void OnMessageResponse(String url, Object jo) {
        super.OnMessageResponse(url, jo);

        // Fills the two time views from a Workday built on the returned setting, then keeps the
        // setting for later punches.
        if (url.endsWith("app/express/open/v1/workSettingagent/detailByName.do")) {
            JsonResponse<WorkSetting> reponse =
                (JsonResponse<WorkSetting>) jo;
            
            Workday workday = new Workday(reponse.getContent());
            tvUnitPrice3.setText(workday.getComeTime());
            tvUnitPrice4.setText(workday.getBcakTime());
            workSetting = reponse.getContent();
        }

        if (url.endsWith("app/express/open/v1/attendanceagent/save.do")) {

            // This branches on the type recorded when the save was sent, not on anything in
            // the save response. The type strings set in the click handlers must match these
            // literals exactly.
            if (savedType.equals("上班打卡")) {
                org.kymjs.kjframe.ui.ViewInject.toast("签到成功");
                // After a punch-in succeeds, its button is disabled and the punch-out button is
                // made clickable again.
                layoutAttendance1.setClickable(false);
                layoutAttendance1
                    .setBackgroundResource(R.drawable.btn_special_disease_circle_disable);

                layoutAttendance2.setClickable(true);
                layoutAttendance2.setBackgroundResource(R.drawable.btn_special_disease_circle);

                // This list request comes on top of the one already sent from onOK; each uses
                // currentPage as it stands when sent.
                attendanceRequest.getAttendanceList(currentPage);
            }
            if (savedType.equals("下班打卡")) {
                org.kymjs.kjframe.ui.ViewInject.toast("签退成功");
                layoutAttendance2.setClickable(false);
                layoutAttendance2
                    .setBackgroundResource(R.drawable.btn_special_disease_circle_disable);

                attendanceRequest.getAttendanceList(currentPage);
            }
            // Outside punches change no button state; only the toast and the list reload follow.
            if (savedType.equals("外出考勤")) {
                org.kymjs.kjframe.ui.ViewInject.toast("外勤考勤成功");

                attendanceRequest.getAttendanceList(currentPage);
            }

        }

        if (url.endsWith("app/express/open/v1/attendanceagent/today.do")) {
            JsonResponse<Attendance> reponse = (JsonResponse<Attendance>) jo;

            todayAttendance = reponse.getContent();

            // Null content leaves both buttons as they are, and a type matching neither literal
            // changes nothing.
            if (todayAttendance != null) {
                if (todayAttendance.getType().equals("上班打卡")) {
                    layoutAttendance1.setClickable(false);
                    layoutAttendance1
                        .setBackgroundResource(R.drawable.btn_special_disease_circle_disable);
                }
                if (todayAttendance.getType().equals("下班打卡")) {
                    layoutAttendance2.setClickable(false);
                    layoutAttendance2
                        .setBackgroundResource(R.drawable.btn_special_disease_circle_disable);
                }
            }
        }

        if (url.endsWith("app/express/open/v1/attendanceagent/list.do")) {

            JsonResponse<ArrayList<Attendance>> reponse =
                (JsonResponse<ArrayList<Attendance>>) jo;

            // Fewer than 10 rows, or no content at all, is taken as the last page, so pull-to-load
            // is turned off. For example, 7 rows returned disables further loading. onRefresh and
            // onResume turn it back on.
            if (reponse.getContent() == null || (reponse.getContent() != null)
                && (reponse.getContent().size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            }
            // Page 1 replaces the list and later pages append. For example, after onLoadMore
            // raises the index to 2, the returned rows go after the first page's rows.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }

            if (reponse.getContent() != null) {
                for (Attendance a : reponse.getContent()) {
                    items.add(a);
                }
            }

            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh(int id) {
        // Reloads from page 1 and turns pull-to-load back on, since a short page may have turned
        // it off.
        currentPage.setCurrentPageIndex(1);
        attendanceRequest.getAttendanceList(currentPage);
        xlistView.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore(int id) {
        // Advances the shared index before requesting, so the reply is appended; for example,
        // index 1 becomes 2.
        currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex() + 1);
        attendanceRequest.getAttendanceList(currentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning to the screen repeats the refresh: page 1 is requested again and pull-to-load
        // is re-enabled.
        currentPage.setCurrentPageIndex(1);
        attendanceRequest.getAttendanceList(currentPage);
        xlistView.setPullLoadEnable(true);
    }

    
}
