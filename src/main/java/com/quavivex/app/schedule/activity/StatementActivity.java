/*
 * Shows statements in two tabs as a paged list. The type field holds the selected tab, 1 or 2, and
 * every request sends it together with the shared Page object in a PageTypeParameter. The page
 * index is set to 1 on a tab change, a refresh and each onResume, and load-more advances it by
 * one. Replies for the list url replace the rows at index 1 and append at any other index. A
 * tapped row opens StatementDetailActivity with its id, and the add action opens
 * StatementAddActivity.
 */
package com.quavivex.app.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivex.app.schedule.adapter.StatementAdapter;
import com.quavivex.app.schedule.model.Statement;
import com.quavivex.app.schedule.request.StatementRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_schedule_statement_list)
public class StatementActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.tab_group)
    private RadioGroup group;
    @ViewInject(R.id.tabOne)
    private RadioButton tabOne;
    @ViewInject(R.id.tabTwo)
    private RadioButton tabTwo;
    @ViewInject(R.id.xListView)
    private XListView xlistView;
    private StatementAdapter mAdapter;
    /**
     * Holds the Statement entries themselves. The click handler casts adapter items back to
     * Statement.
     */
    private ArrayList<Statement> items = new ArrayList<Statement>();
    private StatementRequest statementRequest;
    /**
     * Shared by all requests and read again when each list reply arrives to decide between
     * replacing and appending rows.
     */
    private Page currentPage = new Page();
    /**
     * Holds 1 for tabOne or 2 for tabTwo. Refresh, load-more and onResume read it so they stay on
     * the current tab.
     */
    private int type;

    @Override
    public void initData() {
        statementRequest = new StatementRequest(this);
        statementRequest.addResponseListener(this);
        mAdapter = new StatementAdapter(this, items);

        // No empty-state view is attached to the list.
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (xlistView.getAdapter() != null) {
                    Statement statement = (Statement) xlistView.getAdapter().getItem(arg2);
                    if (statement != null) {
                        Intent intent = new Intent(getApplicationContext(),
                                StatementDetailActivity.class);
                        Bundle extras = new Bundle();
                        // The id passes through its string form, so it must print as a decimal
                        // integer for Long.valueOf to parse it.
                        extras.putLong("statementId", Long.valueOf("" + statement.getId()));
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                }
            }
        });

        // The first request asks for type 1 with the Page object as constructed. Its index is not
        // set here.
        setType(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(1);
        statementRequest.getStatementList(pageTypeParameter);
        // Switching tabs resets to page 1, so the reply clears the previous tab's rows.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two tab ids are handled. Any other checked id sends no request.
                if (tabOne.getId() == checkedId) {
                    setType(1);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(1);
                    statementRequest.getStatementList(pageTypeParameter);
                } else if (tabTwo.getId() == checkedId) {
                    setType(2);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(2);
                    statementRequest.getStatementList(pageTypeParameter);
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
        setWindowTitle("汇报");
        setWindowOperateType(2);
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Only list replies are handled here. Others get the base handling alone.
        if (url.endsWith("app/express/open/v1/scheduleagent/listStatement.do")) {
            JsonResponse<ArrayList<Statement>> reponse = (JsonResponse<ArrayList<Statement>>) result;
            // A full page turns load-more on and a short or empty page turns it off. For example,
            // a reply with exactly AppConst.PAGE_COUNT entries keeps load-more on.
            if (reponse.getContent() == null
                    || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            } else {
                xlistView.setPullLoadEnable(true);
            }
            // Index 1 replaces the rows. Any later index appends to what the earlier pages loaded.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            if (reponse.getContent() != null) {
                for (Statement s : reponse.getContent()) {
                    items.add(s);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(int id) {
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());

        statementRequest.getStatementList(pageTypeParameter);
    }

    @Override
    public void onLoadMore(int id) {
        // For example, on tab 2 at page 1, this sends page 2 with type 2, and the reply is
        // appended.
        currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex() + 1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        statementRequest.getStatementList(pageTypeParameter);
    }

    /**
     * Runs again whenever the activity resumes, for example on return from the detail or add
     * screens. It reloads page 1 of the current tab and turns load-more on before the reply, which
     * may turn it off again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        statementRequest.getStatementList(pageTypeParameter);
        xlistView.setPullLoadEnable(true);
    }

    /**
     * Opens StatementAddActivity through the base class's startActivity overload that takes a
     * class.
     */
    @Override
    public void onAdd(Object result) {
        startActivity(StatementAddActivity.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
