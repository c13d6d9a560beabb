/*
 * Shows a paged list of task statistics filtered by a type (1 or 2, from two tabs) and by a period
 * text. Every request is built the same way, from the shared currentPage, the current type and
 * remark, which falls back to today's date string until the user picks a period. Requests are sent
 * from initData, tab changes, the date picker, pull-to-refresh, load-more and onResume.
 * OnMessageResponse reads currentPage's index when the response arrives: page 1 clears the list
 * before appending, and a page shorter than AppConst.PAGE_COUNT switches load-more off.
 * loadedPageIndex remembers the last page that came back with content, so onLoadMore can ask for
 * the next one.
 */
package com.quavivex.work.task.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.work.task.TaskStatistics;
import com.quavivex.work.task.adapter.StatisticsTaskAdapter;
import com.quavivex.work.task.request.MyTaskRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_work_statisticstask_list)
public class StatisticsTaskActivity extends QuaviVexActivity implements
        XListView.IXListViewListener {
    @ViewInject(R.id.xListView)
    private XListView xlistView;
    /**
     * Adapter over items; the list is changed in place, and the adapter is then told through
     * notifyDataSetChanged.
     */
    private StatisticsTaskAdapter taskdapter;
    private ArrayList<TaskStatistics> items = new ArrayList<>();
    /**
     * One Page object is reused by every request, so the index OnMessageResponse reads is whatever
     * the latest request set.
     */
    private Page currentPage;
    /**
     * Only moves when a response carries content; after pages 1 and 2 it is 2, and load-more asks
     * for page 3.
     */
    private int loadedPageIndex = 0;
    /**
     * Stays 0 until initData sets 1; the tabs then switch it between 1 and 2.
     */
    private int type;
    private MyTaskRequest myTaskRequest;
    @ViewInject(R.id.tvName)
    private TextView tvName;

    @ViewInject(R.id.tab_group)
    private RadioGroup group;

    @ViewInject(R.id.ivTaskTime)
    private EditText ivTaskTime;

    @ViewInject(R.id.tab_one)
    private RadioButton tab_one;

    @ViewInject(R.id.tab_two)
    private RadioButton tab_two;
    @ViewInject(R.id.tvTime)
    private EditText tvTime;
    private TextClock mTextClock;

    /**
     * Null until a period is picked; from then on every request sends it instead of today's date.
     */
    private String remark;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * currentPage is created here so it exists before initData and onResume use it.
     */
    public StatisticsTaskActivity() {
        currentPage = new Page();
    }


    @Event(value = R.id.tvTime)
    private void getDate(View v){
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March is passed as 2.
        int month = c.get(Calendar.MONTH);

        final DataPickerPopWindow data = new DataPickerPopWindow(this,
                year, month);
        data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

            @Override
            public void SaveData(String dataTime) {

                mTextClock = (TextClock) findViewById(R.id.tvTime);
                // The chosen text is held as the clock's 12-hour format and read back from there;
                // the request is sent only when the read-back equals the chosen text.
                mTextClock.setFormat12Hour(dataTime);
                if (mTextClock.getFormat12Hour().toString().equals(dataTime)) {


                    setType(type);

                    // Page 1 makes the response replace the list instead of appending to it.
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(type);
                    pageTypeParameter.setRemark(mTextClock.getFormat12Hour().toString());
                    // Kept so refresh, load-more, tab switches and onResume go on filtering by the
                    // picked period.
                    remark = mTextClock.getFormat12Hour().toString();

                    myTaskRequest.getMyTaskStat(pageTypeParameter);
                }
            }
        });
    }


    @Override
    public void initData() {
        myTaskRequest = new MyTaskRequest(this);
        myTaskRequest.addResponseListener(this);
        taskdapter = new StatisticsTaskAdapter(StatisticsTaskActivity.this, items);
        xlistView.setEmptyView(null);
        // Load-more is switched on here; the response handler switches it off on a short page and
        // back on on a full one.
        xlistView.setPullLoadEnable(true);
        // The listener id 1 comes back as the id argument of onRefresh and onLoadMore, which both
        // ignore it.
        xlistView.setXListViewListener(this, 1);

        xlistView.setAdapter(taskdapter);


        //默认参数
        setType(1);
        mTextClock = (TextClock) findViewById(R.id.tvTime);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(1);
        // The default period is today's date string; remark stays null, so later requests
        // recompute today's date each time.
        pageTypeParameter.setRemark(DateUtils.getDateStr(new Date()));
        myTaskRequest.getMyTaskStat(pageTypeParameter);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked id is matched against the two tab buttons; each branch resets to
                // page 1, sets the type and updates the heading text before requesting.
                if (tab_one.getId() == checkedId) {

                    setType(1);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(1);
                    type = 1;
                    if (remark == null) {
                        pageTypeParameter.setRemark(DateUtils.getDateStr(new Date()));
                    } else {
                        pageTypeParameter.setRemark(remark);
                    }
                    tvName.setText("安排的任务");
                    myTaskRequest.getMyTaskStat(pageTypeParameter);

                } else if (tab_two.getId() == checkedId) {

                    setType(2);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(2);
                    type = 2;
                    if (remark == null) {
                        pageTypeParameter.setRemark(DateUtils.getDateStr(new Date()));
                    } else {
                        pageTypeParameter.setRemark(remark);
                    }
                    tvName.setText("执行的任务");
                    myTaskRequest.getMyTaskStat(pageTypeParameter);
                }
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
        setWindowTitle("任务统计");
        setWindowOperateType(2);
        super.initWidget();
    }

    @Override
    public void onAdd(Object result) {
        // Starting the add screen pauses this one, and onResume reloads page 1 when the user comes
        // back.
        Intent intent = new Intent(getApplicationContext(), MyTaskAddActivity.class);
        startActivity(intent);
    }

    /**
     * 处理任务统计列表的返回结果
     */

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Only the statistics list URL is handled here; other responses go to the base class
        // alone.
        if (url.endsWith("app/express/open/v1/taskagent/listStat.do")) {
            JsonResponse<ArrayList<TaskStatistics>> reponse = (JsonResponse<ArrayList<TaskStatistics>>) result;
            // 判断是否最后一页
            if (reponse.getContent() == null
                    || (reponse.getContent() != null && reponse.getContent()
                    .size() < AppConst.PAGE_COUNT)) {
                // A null or short page turns load-more off. A page of exactly PAGE_COUNT rows
                // keeps it on, so when the total is a multiple of PAGE_COUNT one more request
                // returns nothing before it turns off.
                xlistView.setPullLoadEnable(false);
            } else {
                xlistView.setPullLoadEnable(true);
            }
            // 重置队列
            if (currentPage.getCurrentPageIndex() == 1) {
                // This is how refresh, tab switches, date changes and onResume replace the list
                // rather than extend it.
                items.clear();
            }
            if (reponse.getContent() != null) {
                // A null content leaves loadedPageIndex as it was, so the next load-more asks for
                // the same page again.
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (TaskStatistics user : reponse.getContent()) {
                    items.add(user);
                }
            }
            taskdapter.notifyDataSetChanged();
            return;
        }


    }

    /**
     * 下拉刷新，设置当前页为第一页
     */
    @Override
    public void onRefresh(int id) {
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        // getType() keeps the refresh on the current tab.
        pageTypeParameter.setTypeInt(getType());
        if (remark == null) {
            pageTypeParameter.setRemark(DateUtils.getDateStr(new Date()));
        } else {
            pageTypeParameter.setRemark(remark);
        }
        myTaskRequest.getMyTaskStat(pageTypeParameter);
    }

    /**
     * 滚动到底部事件，翻页调用
     */
    @Override
    public void onLoadMore(int id) {
        // The index is set to the page after the last one loaded before the request, so after page
        // 1 it asks for page 2, and the response for it is appended.
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        if (remark == null) {
            pageTypeParameter.setRemark(DateUtils.getDateStr(new Date()));
        } else {
            pageTypeParameter.setRemark(remark);
        }
        myTaskRequest.getMyTaskStat(pageTypeParameter);

    }

    /**
     * 从其他页面进入本页面时的初始化工作
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 means every return to this screen reloads from the top and clears
        // the list when the response arrives.
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        if (remark == null) {
            pageTypeParameter.setRemark(DateUtils.getDateStr(new Date()));
        } else {
            pageTypeParameter.setRemark(remark);
        }
        myTaskRequest.getMyTaskStat(pageTypeParameter);

    }
}
