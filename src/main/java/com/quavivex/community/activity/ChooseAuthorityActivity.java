/*
 * Lets the user pick several doors as visitor permissions and hands the choice back to the caller.
 * initData wires the adapter and a DoorRequest, then requests the doors of the current member's
 * community. The list.do response appends those doors to items and refreshes the adapter. The
 * adapter's multi-select callback replaces doorList with fresh copies, and onSave returns that
 * list under EXTRA_NAME with RESULT_OK.
 */
package com.quavivex.community.activity;

import android.content.Intent;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.Community;
import com.quavivex.community.Door;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.adapter.ChooseAuthorityAdapter;
import com.quavivex.community.request.DoorRequest;

import java.util.ArrayList;
import java.util.HashSet;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 多选访客权限
 * 
 *
 */
@ContentView(R.layout.activity_main_chooseauthority_mulit)
public class ChooseAuthorityActivity extends QuaviVexActivity implements XListView.IXListViewListener

{
	protected static final String TAG = "ChooseAuthorityActivity";
	
	public final static String EXTRA_NAME = "DoorLIST";
	
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	
	private DoorRequest		request;
	/**
	 * Request code that callers pass to startActivityForResult; InvitingVisitorActivity matches on
	 * it in onActivityResult.
	 */
	public final static int	REQUESTCODE		= 2;
	private ChooseAuthorityAdapter				mAdapter;
	private ArrayList<Door>	        		items			= new ArrayList<Door>();
	/**
	 * Stays null until the adapter callback first fires, and onSave only refuses to save while it
	 * is null; an empty list produced by a later callback is returned as is.
	 */
	private ArrayList<Door>	doorList;													// 已选权限
	
	private Page	currentPage		= new Page();
	
	@Override
	public void initWidget()
	{
		setWindowTitle("请选择访客权限");
		setWindowOperateType(3);
		super.initWidget();
	}
	
	@Override
	public void initData()
	{
		mAdapter =new ChooseAuthorityAdapter(this, items, chCallback);
		request = new DoorRequest(this);
		request.addResponseListener(this);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(false);
		xlistView.setPullRefreshEnable(false);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		
		Community community = new Community();
		community.setName(MemberInfo.getInstance().getCommunity());
		request.getChooseDoorList(community);
	}
	
	private ChooseAuthorityAdapter.CallbackMulit chCallback = new ChooseAuthorityAdapter.CallbackMulit()
	{
		@Override
		public void click(HashSet<Door> obj)
		{
			// New Door objects are built instead of passing the set's elements, so the returned
			// doors carry only id and name; each click rebuilds the whole list from the current
			// set.
			ArrayList<Door> usList = new ArrayList<Door>();
			for (Door u : obj)
			{
				Door us = new Door();
				us.setId(u.getId());
				us.setName(u.getName());
				usList.add(us);
			}
			setDoorList(usList);
		}
	};
	

	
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
	public void OnMessageResponse(String url, Object jo)
	{
		super.OnMessageResponse(url, jo);
		if (url.endsWith("app/express/open/v1/dooragent/list.do"))
		{
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<Door>> reponse = (JsonResponse<ArrayList<Door>>)jo;
			// Doors are appended to whatever items already holds; here it is filled from the
			// single request made in initData.
			for(Door Door1: reponse.getContent())
			{
				items.add(Door1);
			}
			
			mAdapter.notifyDataSetChanged();
			return;
		}

	}
	
	@Override
	public void onSave(Object view)
	{
		super.onSave(view);
		if (this.getDoorList() == null)
		{
			org.kymjs.kjframe.ui.ViewInject.toast("请选择访客权限");
			return;
		}
		Intent data = new Intent();
		data.putExtra(EXTRA_NAME, this.getDoorList());
		setResult(RESULT_OK, data);
		finish();
	}
	@Override
	public void onRefresh(int id)
	{
		
	}
	@Override
	public void onLoadMore(int id)
	{
		
	}
    public ArrayList<Door> getDoorList() {
		return doorList;
	}
	public void setDoorList(ArrayList<Door> doorList) {
		this.doorList = doorList;
	}
}
