/*
 * Shows a two-tab screen of QR-code visitor records. Tab one requests list type 1 and shows it
 * with InvitationAdapter, and tab two requests type 2 and shows it with VisitorAdapter. Both
 * adapters wrap the same items list. OnMessageResponse routes results by URL suffix: a list result
 * refills or extends items and notifies the adapter for the current type, and a count result fills
 * the two counter texts. initData must run before any tab change, because it creates the request
 * object and both adapters.
 */
package com.quavivex.community.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.fragment.QuaviVexFragment;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.CheckQrCode;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.activity.InvitingVisitorActivity;
import com.quavivex.community.adapter.InvitationAdapter;
import com.quavivex.community.adapter.VisitorAdapter;
import com.quavivex.community.request.CheckQrCodeRequest;

import java.util.ArrayList;

import org.kymjs.kjframe.utils.KJLoger;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/** 社区-邀请界面 */
@ContentView(R.layout.fragment_community_contact)
public class FragmentContact extends QuaviVexFragment implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xlistView)
	private XListView xlistView;
	@ViewInject(R.id.tvNoTo)
	private TextView tvNoTo;
	@ViewInject(R.id.tvHaveTo)
	private TextView tvHaveTo;
	@ViewInject(R.id.tab_group)
	private RadioGroup group;
	@ViewInject(R.id.tab_one)
	private RadioButton tab_one;
	@ViewInject(R.id.tab_two)
	private RadioButton tab_two;
	@ViewInject(R.id.ivAdd)
	private ImageView ivAdd;
	/**
	 * Backing list for both adapters, so a response fills whichever adapter is showing.
	 */
	private ArrayList<CheckQrCode> items = new ArrayList<CheckQrCode>();
	/**
	 * Latest count result.
	 */
	private PageTypeParameter p = new PageTypeParameter();
	private CheckQrCodeRequest checkQrCodeRequest;
	/**
	 * Page shared by every list request. Index 1 means the next list result replaces items instead
	 * of appending to them.
	 */
	private Page currentPage = new Page();
	/**
	 * Selected tab, 1 or 2, read when a list result arrives to choose which adapter to notify.
	 */
	private int type;
	private InvitationAdapter invitationAdapter;
	private VisitorAdapter visitorAdapter;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.inflaterView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
	}

	@Override
	public void initData() {
		super.initData();
		checkQrCodeRequest = new CheckQrCodeRequest(getActivity());
		checkQrCodeRequest.addResponseListener(this);
		// The counters are requested first, using the same page object.
		checkQrCodeRequest.count(currentPage);
		invitationAdapter = new InvitationAdapter(getActivity(), items,
				callbackInvitation);
		// The visitor adapter is also given callbackInvitation, so a phone tap on either tab dials
		// the tapped record's own phone.
		visitorAdapter = new VisitorAdapter(getActivity(), items,
				callbackInvitation);
		xlistView.setEmptyView(null);
		xlistView.setAdapter(invitationAdapter);
		xlistView.setXListViewListener(this, 1);
		xlistView.setPullRefreshEnable(false);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (xlistView.getAdapter() != null) {
					CheckQrCode item = (CheckQrCode) xlistView.getAdapter().getItem(position);
				}

			}

		});
		// Starts in the tab-one state: type 1 with a type 1 list request.
		setType(1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(1);
		checkQrCodeRequest.getCheckQrCodeList(pageTypeParameter);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// In each branch the type is set and the page reset to 1 before the request, so
				// the result replaces items and goes to this tab's adapter.
				if (tab_one.getId() == checkedId) {
					// 我邀请的
					setType(1);
					currentPage.setCurrentPageIndex(1);
					PageTypeParameter pageTypeParameter = new PageTypeParameter();
					pageTypeParameter.setPage(currentPage);
					pageTypeParameter.setTypeInt(1);
					checkQrCodeRequest.getCheckQrCodeList(pageTypeParameter);
					xlistView.setAdapter(invitationAdapter);
				} else if (tab_two.getId() == checkedId) {
					// 邀请我的
					setType(2);
					currentPage.setCurrentPageIndex(1);
					PageTypeParameter pageTypeParameter = new PageTypeParameter();
					pageTypeParameter.setPage(currentPage);
					pageTypeParameter.setTypeInt(2);
					checkQrCodeRequest.getCheckQrCodeList(pageTypeParameter);
					xlistView.setAdapter(visitorAdapter);
				}
			}
		});
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/checkQrCodeagent/list.do")) {
			JsonResponse<ArrayList<CheckQrCode>> reponse = (JsonResponse<ArrayList<CheckQrCode>>) result;
			int count = 0;
			// A null content leaves items and the adapters unchanged.
			if (reponse.getContent() != null) {
				if (reponse.getContent() != null) {
					count = reponse.getContent().size();
				}
				// For example, a page-1 result with 5 records leaves 5 items, and a later result
				// on page 2 with 3 records makes 8.
				if (currentPage.getCurrentPageIndex() == 1) {
					items.clear();
				}
				for (CheckQrCode checkQrCode : reponse.getContent()) {
					items.add(checkQrCode);
				}
				// Loading more is switched off after every result. A type other than 1 or 2
				// notifies neither adapter.
				if (getType() == 1) {
					xlistView.setPullLoadEnable(false);
					invitationAdapter.notifyDataSetChanged();
				}
				if (getType() == 2) {
					xlistView.setPullLoadEnable(false);
					visitorAdapter.notifyDataSetChanged();
				}

			}
		}
		// A null content returns early. A null Str1 or Str2 keeps that counter's previous text.
		if (url.endsWith("app/express/open/v1/checkQrCodeagent/count.do")) {
			JsonResponse<PageTypeParameter> reponse = (JsonResponse<PageTypeParameter>) result;
			if (reponse.getContent() == null) {
				return;
			}
			p = reponse.getContent();
			if (p.getStr1() != null) {
				tvNoTo.setText(p.getStr1());
			}
			if (p.getStr2() != null) {
				tvHaveTo.setText(p.getStr2());
			}
		}
	}

	@Override
	public void onChange() {
		super.onChange();
		KJLoger.debug("--------->改变了onChange");
	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	/**
	 * Does nothing; pull-to-refresh is disabled in initData.
	 */
	@Override
	public void onRefresh(int id) {

	}

	/**
	 * Does nothing; pull-to-load is switched off after each list result.
	 */
	@Override
	public void onLoadMore(int id) {

	}

	/**
	 * For a phone-area click, opens the dialer prefilled with the record's phone. A null phone
	 * gives "tel:null". Other view ids are ignored.
	 */
	private QuaviVexAdapter.Callback callbackInvitation = new QuaviVexAdapter.Callback() {

		@Override
		public void click(View v, Object obj) {
			switch (v.getId()) {
			case R.id.layout_phone:
				CheckQrCode cqc = (CheckQrCode) obj;
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ cqc.getPhone()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Opens the dialer with the fixed text "123" and ignores the record passed in.
	 */
	private QuaviVexAdapter.Callback callbackVisitor = new QuaviVexAdapter.Callback() {

		@Override
		public void click(View v, Object obj) {
			switch (v.getId()) {
			case R.id.layout_phone:
				CheckQrCode cqc = (CheckQrCode) obj;
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + "123"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Opens the invite screen only once MemberInfo has a community; otherwise it shows a toast.
	 */
	@Event(value = R.id.ivAdd)
	private void add(View view) {
		if (MemberInfo.getInstance().getCommunity() == null) {
			org.kymjs.kjframe.ui.ViewInject.toast("请在主页设置所选小区");
		} else {
			startActivity(InvitingVisitorActivity.class);
		}
	}

	/**
	 * Applies the same community guard as add.
	 */
	@Override
	public void onAdd(Object result) {
		super.onSetting(result);
		if (MemberInfo.getInstance().getCommunity() == null) {
			org.kymjs.kjframe.ui.ViewInject.toast("请在主页设置所选小区");
		} else {
			startActivity(InvitingVisitorActivity.class);
		}
	}

	/**
	 * 1 for the first tab, 2 for the second.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
