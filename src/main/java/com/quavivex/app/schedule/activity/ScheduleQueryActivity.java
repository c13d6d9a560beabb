/*
 * Builds a fixed grid of four menu entries and launches a screen when one is tapped. Each Channel
 * carries a fully qualified activity class name in its url, which the click handler passes to
 * startActivityByClassName. Two buttons, bound through xUtils @Event, open PlanAddActivity and
 * ProgressChangeLogActivity. No request is sent here, so OnMessageResponse adds nothing to the
 * base handling.
 */
package com.quavivex.app.schedule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quavivex.app.plan.activity.PlanAddActivity;
import com.quavivex.app.schedule.Channel;
import com.quavivex.app.schedule.adapter.ScheduleQueryAdapter;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_schedulequery)
public class ScheduleQueryActivity extends QuaviVexActivity {

    @ViewInject(R.id.gv_app1)
    private GridView gv_app1;
    /**
     * Entries appear in the grid in the order they are added to this list.
     */
    private ArrayList<Channel> items = new ArrayList<Channel>();
    private ScheduleQueryAdapter mAdapter;

    @Override
    public void initData() {
        mAdapter = new ScheduleQueryAdapter(ScheduleQueryActivity.this, items);

        gv_app1.setAdapter(mAdapter);

        // 准备我的应用的数据
        Channel menu;
        // Each entry gets a display name, a count of 0, an icon, a colour code in #rrggbb form
        // passed to setRemark, and a class name stored through setUrl.
        menu = new Channel();
        menu.setName("未开始计划");
        menu.setTotalCount(0);
        menu.setIcon(R.drawable.icon_sch_15);
        menu.setRemark("#e9be3a");
        // This string must match the full package and class name of an activity. If it does not,
        // the launch throws, and the handler below only prints the stack trace.
        menu.setUrl("com.quavivex.app.plan.activity.UnPlannedActivity");
        items.add(menu);
        menu = new Channel();
        menu.setName("进行中计划");
        menu.setTotalCount(0);
        menu.setIcon(R.drawable.icon_sch_16);
        menu.setRemark("#32c032");
        menu.setUrl("com.quavivex.app.plan.activity.MakePlanActivity");
        items.add(menu);
        menu = new Channel();
        menu.setName("已超期计划");
        menu.setTotalCount(0);
        menu.setIcon(R.drawable.icon_sch_14);
        menu.setRemark("#f09b4f");
        menu.setUrl("com.quavivex.app.plan.activity.OverduePlanActivity");
        items.add(menu);
        menu = new Channel();
        menu.setName("已完成计划");
        menu.setTotalCount(0);
        menu.setIcon(R.drawable.icon_sch_13);
        menu.setRemark("#3c999a");
        menu.setUrl("com.quavivex.app.plan.activity.CompletedPlanActivity");
        items.add(menu);

        // 为GridView设置点击监听器
        gv_app1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (gv_app1.getAdapter() != null) {
                    Channel menu = (Channel) gv_app1.getAdapter().getItem(arg2);
                    if (menu != null) {
                        // An empty or null url shows a toast that formats the entry's name into
                        // the message. A non-empty one is launched by class name.
                        if (!StringUtils.isNullOrEmpty(menu.getUrl())) {
                            try {
                                // A launch failure is caught and only printed. The user sees no
                                // message.
                                startActivityByClassName(menu.getUrl());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // The fully qualified name is needed because the imported ViewInject
                            // is the xUtils annotation, not this toast helper.
                            org.kymjs.kjframe.ui.ViewInject.toast(String.format("未配置'%s'应用", menu.getName()));
                        }
                    }
                }
            }
        });

    }

    /**
     * xUtils binds this method to clicks on btnAddSearch.
     */
    @Event(value = R.id.btnAddSearch)
    private void getClick(View view) {
        Intent intent = new Intent(getApplicationContext(), PlanAddActivity.class);
        startActivity(intent);
    }

    /**
     * Bound through xUtils to btnSchedule. It opens the paged change log list.
     */
    @Event(value = R.id.btnSchedule)
    private void getScheduleClick(View view) {
        Intent intent = new Intent(getApplicationContext(), ProgressChangeLogActivity.class);
        startActivity(intent);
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
        setWindowTitle("进度状态查询");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);

    }

}
