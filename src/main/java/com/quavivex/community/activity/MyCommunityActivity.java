/*
 * Lists the member's communities and shows the default community and building, using one
 * CommunityOwnerRequest whose replies are told apart by URL suffix in OnMessageResponse. initData
 * fills a Member with the current member id and asks for both the list and the detail, and
 * pull-to-refresh asks for the list again. Tapping the update view on a row sends that community's
 * id with state 1 as an update. The add action opens MyHouseActivity.
 */
package com.quavivex.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.CommunityOwner.model.CommunityOwner;
import com.quavivex.app.CommunityOwner.request.CommunityOwnerRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.Community;
import com.quavivex.community.Member;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.adapter.CommunityAdapter;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的房产
 **/
@ContentView(R.layout.activity_community_mycommunity)
public class MyCommunityActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	@ViewInject(R.id.tvDefaultCommunity)
	private TextView tvDefaultCommunity;// 设置默认社区
	@ViewInject(R.id.tvDefaultBuilding)
	private TextView tvDefaultBuilding;// 设置默认收货地址
	private CommunityOwnerRequest communityOwnerRequest;
	private CommunityAdapter mAdapter;
	/**
	 * Owned here and shared with the adapter, which reads it; changes appear only after
	 * notifyDataSetChanged.
	 */
	private ArrayList<Community> items = new ArrayList<Community>();

	/**
	 * Carries only the member id and is reused for every list and detail request.
	 */
	Member community = new Member();

	@Override
	public void initWidget() {
		setWindowTitle("我的房产");
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object jo) {
		Intent intent = new Intent(getApplicationContext(),MyHouseActivity.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		communityOwnerRequest = new CommunityOwnerRequest(this);
		communityOwnerRequest.addResponseListener(this);

		mAdapter = new CommunityAdapter(this, items, callback);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		// Registered with id 1; onRefresh and onLoadMore receive it but neither one reads it.
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		Long id = (long) MemberInfo.getInstance().getMemberId();
		community.setId(id);

		communityOwnerRequest.getCommunityList(community);
		communityOwnerRequest.getDetail(community);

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
		if (url.endsWith("app/express/open/v1/communityOwneragent/listCommunity.do")) {
			final JsonResponse<ArrayList<Community>> reponse = (JsonResponse<ArrayList<Community>>) jo;
			// the response carries the whole list, so replace what was shown before
			items.clear();
			for (Community user : reponse.getContent()) {
				items.add(user);
			}
			mAdapter.notifyDataSetChanged();
		}
		if (url.endsWith("app/express/open/v1/communityOwneragent/detail.do")) {
			final JsonResponse<ArrayList<CommunityOwner>> reponse = (JsonResponse<ArrayList<CommunityOwner>>) jo;
			// Each entry overwrites the two labels, so with several entries the last one stays
			// shown; an empty list leaves them unchanged.
			for (CommunityOwner user : reponse.getContent()) {
				tvDefaultCommunity.setText(user.getCommunity().getName());
				tvDefaultBuilding.setText(user.getBuilding());
			}
		}
		if (url.endsWith("app/express/open/v1/communityOwneragent/updateCommunity.do")) {
			final JsonResponse<?> reponse = (JsonResponse<?>) jo;
			// Only a toast follows; the list is not reloaded after the update.
			org.kymjs.kjframe.ui.ViewInject.toast("设置常驻社区成功");
		}

	}

	@Override
	public void onRefresh(int id) {
		communityOwnerRequest.getCommunityList(community);

	}

	/**
	 * Nothing is requested here; each refresh brings back the whole list instead.
	 */
	@Override
	public void onLoadMore(int id) {

	}

	private QuaviVexAdapter.Callback callback = new QuaviVexAdapter.Callback() {
		@Override
		public void click(View v, Object jo) {
			switch (v.getId()) {
			case R.id.tvUpdate:
				CommunityOwner member = new CommunityOwner();
				Community c = new Community();
				Long id = ((Community) jo).getId();
				c.setId(id);
				member.setCommunity(c);
				// Only the community id and state 1 are filled in on the owner sent for the tapped
				// row.
				member.setState(1L);
				communityOwnerRequest.getUpdateCommunity(member);
				break;
			}
		}

	};

}
