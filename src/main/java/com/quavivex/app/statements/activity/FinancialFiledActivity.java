/*
 * Lists the fields of one financial statement, identified by the financialStatementsId and
 * financialStatementsName extras of the launching intent. initData registers the activity as
 * listener on a FinancialFiledRequest and asks for the full field list. OnMessageResponse picks a
 * branch by URL suffix: it fills items for the list reply and reloads after a successful save or
 * remove. The add button and each row's update button open the add and update screens and pass the
 * statement id along, and onResume reloads the list so that changes made there show on return. The
 * launching intent must carry extras, since every read of them calls getExtras() directly.
 */
package com.quavivex.app.statements.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavivex.app.statements.adapter.FinancialFiledAdapter;
import com.quavivex.app.statements.model.FinancialFiledParameter;
import com.quavivex.app.statements.request.FinancialFiledRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.work.projecttime.FinancialFiled;
import com.quavivex.work.projecttime.FinancialStatements;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_financialfiled_list)
public class FinancialFiledActivity extends QuaviVexActivity implements XListView.IXListViewListener
{
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
	 * keeps seeing the same instance.
	 */
	private ArrayList<FinancialFiled> items = new ArrayList<FinancialFiled>();
	private FinancialFiledAdapter mAdapter;
	private FinancialFiledRequest financialFiledRequest;

	@ViewInject(R.id.linear_add)
	private LinearLayout linear_add;
	@ViewInject(R.id.etAdd)
	private EditText etAdd;
	
    /**
     * Forwards the statement id and name unchanged to the add screen; missing extras fall back to
     * 0 and an empty string, and these defaults are passed on as they are.
     */
    @Event(R.id.linear_add)
    private void getFinancialFiledAdd(View view){
    	Intent intent = new Intent(FinancialFiledActivity.this, FinancialFiledAddActivity.class);
    	Bundle bundle = new Bundle();
    	
    	Bundle bundleFromIntent = getIntent().getExtras();
    	long financialStatementsId =bundleFromIntent.getLong("financialStatementsId", 0);
		String financialStatementsName =bundleFromIntent.getString("financialStatementsName", "");
		
    	bundle.putLong("financialStatementsId", financialStatementsId);
    	bundle.putString("financialStatementsName", financialStatementsName);
    	
    	intent.putExtras(bundle);
    	startActivity(intent);
    }

    
    /**
     * Row button handler given to the adapter; only clicks on the linear_update view do anything,
     * and other view ids fall through the switch.
     */
    private QuaviVexAdapter.Callback callback = new QuaviVexAdapter.Callback() {
		@Override
		public void click(View v, Object obj) {

			switch (v.getId()) {
				
				//编辑财务信息
				case R.id.linear_update:
					Intent intent = new Intent(FinancialFiledActivity.this, FinancialFiledUpdateActivity.class);
						long financialStatementsId =getIntent().getExtras().getLong("financialStatementsId", 0);
						Bundle bundle = new Bundle();
						// The field id is printed to text and parsed back as a long, so it must
						// print as a plain integer; an id of 42 becomes "42" and then 42L.
						bundle.putLong("financialFiledId", Long.valueOf(""+((FinancialFiled)obj).getId()));
						bundle.putLong("financialStatementsId", financialStatementsId);
						bundle.putString("financialFiledName", ((FinancialFiled)obj).getName());
						intent.putExtras(bundle);
						startActivity(intent);
					break;
			}
		}
	};

    

  
	@Override
	public void initWidget()
	{
		String financialStatementsName =getIntent().getExtras().getString("financialStatementsName", "");
		setWindowTitle(financialStatementsName);
		super.initWidget(); 
	}

	@Override
	public void initData()
	{
		financialFiledRequest = new FinancialFiledRequest(this);
		financialFiledRequest.addResponseListener(this);

		mAdapter = new FinancialFiledAdapter(FinancialFiledActivity.this, items, callback);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		// Listener id 1 is what onRefresh and onLoadMore receive; both have empty bodies here.
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		
		
		Bundle bundleFromIntent = getIntent().getExtras();
		long financialStatementsId =bundleFromIntent.getLong("financialStatementsId", 0);
		String financialStatementsName =bundleFromIntent.getString("financialStatementsName", "");
		// The list request is keyed by a FinancialStatements object built from just the extras' id
		// and name; the same object is built again before every reload in this class.
		FinancialFiledParameter cfp = new FinancialFiledParameter();
		FinancialStatements ct=new FinancialStatements();
		ct.setId(financialStatementsId);
		ct.setName(financialStatementsName);
		cfp.setFinancialStatements(ct);
		financialFiledRequest.getFinancialFiledListAll(cfp);
		
		// Tapping a row only refreshes the adapter, and only when the position maps to a non-null
		// item; editing is reached through the row's update button instead.
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if(xlistView.getAdapter()!=null){
					FinancialFiled cf = (FinancialFiled)xlistView.getAdapter().getItem(arg2);
					if(cf != null){
						mAdapter.notifyDataSetChanged();
		            }
				}
            }
        });

	}

	@Override
	public void initDataFromThread()
	{
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited()
	{
		super.threadDataInited();
	}
	
	@Override
	public void OnMessageResponse(String url, Object result)
	{
		super.OnMessageResponse(url, result);
		
		// The list reply replaces items wholesale, and null content leaves the list empty. Pull
		// loading and refreshing are switched off and stay off, so reloads come only from
		// initData, onResume and the save and remove branches.
		if (url.endsWith("app/express/open/v1/financialStatementsagent/listFinancialStatementsFiledAll.do"))
		{
			JsonResponse<ArrayList<FinancialFiled>> reponse = (JsonResponse<ArrayList<FinancialFiled>>) result;
			xlistView.setPullLoadEnable(false);
			xlistView.setPullRefreshEnable(false);
			items.clear();
			if(reponse.getContent()!=null){
				for(FinancialFiled cf:reponse.getContent()){
					items.add(cf);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
		
		// After a successful save the list is requested again and items are cleared at once, so
		// the old rows disappear until the new reply refills them; null content shows nothing and
		// keeps the current list.
		if (url.endsWith("app/express/open/v1/financialStatementsagent/saveFinancialStatementsFiled.do"))
		{
			JsonResponse<FinancialFiled> reponse = (JsonResponse<FinancialFiled>) result;
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("新建字段成功");
				Bundle bundleFromIntent = getIntent().getExtras();
				long financialStatementsId =bundleFromIntent.getLong("financialStatementsId", 0);
				String financialStatementsName =bundleFromIntent.getString("financialStatementsName", "");
				FinancialFiledParameter cfp = new FinancialFiledParameter();
				FinancialStatements ct=new FinancialStatements();
				ct.setId(financialStatementsId);
				ct.setName(financialStatementsName);
				cfp.setFinancialStatements(ct);
				financialFiledRequest.getFinancialFiledListAll(cfp);
				items.clear();
				mAdapter.notifyDataSetChanged();
			}
		}
		
		// A successful remove reloads the list the same way as a save.
		if (url.endsWith("app/express/open/v1/financialStatementsagent/removeFinancialStatementsFiled.do"))
		{
			JsonResponse<FinancialFiled> reponse = (JsonResponse<FinancialFiled>) result;
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除字段成功");
				Bundle bundleFromIntent = getIntent().getExtras();
				long financialStatementsId =bundleFromIntent.getLong("financialStatementsId", 0);
				String financialStatementsName =bundleFromIntent.getString("financialStatementsName", "");
				FinancialFiledParameter cfp = new FinancialFiledParameter();
				FinancialStatements ct=new FinancialStatements();
				ct.setId(financialStatementsId);
				ct.setName(financialStatementsName);
				cfp.setFinancialStatements(ct);
				financialFiledRequest.getFinancialFiledListAll(cfp);
				items.clear();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onSave(Object result)
	{
		super.onSave(result);
	}
	
    /**
     * ListView下拉刷新回调接口类实现
     */
    @Override
    public void onRefresh(int id) {
    }

    /**
     * ListView上拉加载更多回调接口类实现
     */
    @Override
    public void onLoadMore(int id) {
    }

	/**
	 * Reloads the list whenever the activity returns to the foreground, such as after the add or
	 * update screen closes; this relies on initData having already created financialFiledRequest.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		Bundle bundleFromIntent = getIntent().getExtras();
		long financialStatementsId =bundleFromIntent.getLong("financialStatementsId", 0);
		String financialStatementsName =bundleFromIntent.getString("financialStatementsName", "");
		FinancialFiledParameter cfp = new FinancialFiledParameter();
		FinancialStatements ct=new FinancialStatements();
		ct.setId(financialStatementsId);
		ct.setName(financialStatementsName);
		cfp.setFinancialStatements(ct);
		financialFiledRequest.getFinancialFiledListAll(cfp);
	}
}
