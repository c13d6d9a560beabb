/*
 * Shows a grid of work entries taken from the locally stored menu tree. initAppMenu finds each
 * top-level entry named "工作台" and copies its children into items. Those items back MyWorkAdapter.
 * A click on a grid item and the adapter's ivWork callback both open the entry through
 * startActivityByMenu. MenuRequest is used here only to read the local tree. OnMessageResponse
 * only logs the URL.
 */
package com.quavivex.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.fragment.QuaviVexFragment;
import com.quavivex.common.widget.NoScrollGridView;
import com.quavivex.community.R;
import com.quavivex.main.adapter.MyWorkAdapter;
import com.quavivex.mine.menu.model.Menu;
import com.quavivex.mine.menu.request.MenuRequest;

import java.util.ArrayList;

import org.kymjs.kjframe.utils.KJLoger;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_work)
public class FragmentWork extends QuaviVexFragment {
	@ViewInject(R.id.gv_app1)
	private NoScrollGridView gv_app1;

	private MyWorkAdapter mAdapter;
	private ArrayList<Menu> items = new ArrayList<Menu>();
	private MenuRequest request; // Menu的请求方法
	private Menu menus; // 存储形成的树结构数据

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle arg2) {
		setWindowTitle("工作台");
		return super.inflaterView(inflater, container, arg2);
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

	}

	@Override
	public void initData() {
		super.initData();
		request = new MenuRequest(getActivity());
		// items is filled before the adapter is created, so the grid shows the entries when it is
		// first bound.
		initAppMenu();
		mAdapter = new MyWorkAdapter(getActivity(), items, myWorkAdapterCallBack);
		gv_app1.setAdapter(mAdapter);
		gv_app1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (gv_app1.getAdapter() != null) {
					Menu menu = ((Menu) gv_app1.getAdapter().getItem(arg2));
					startActivityByMenu(menu);
				}
			}
		});
	}
	
	public void initAppMenu(){
		// A fresh MenuRequest replaces the one created in initData.
		request = new MenuRequest(getActivity());
		menus = request.getMenuTreeFromLocal(); 
		// With no stored tree, or a tree with no children, items stays empty and the grid is
		// blank.
		if (menus == null || menus.getSubMenus() == null) {
			return ;
		}
		for (Menu menuB : menus.getSubMenus()) {
			// Every top-level entry with this name and some children adds them, so two such
			// entries would both be listed.
			if (menuB.getName().equals("工作台") && menuB.getSubMenus() != null) {
				for (Menu menu : menuB.getSubMenus()) {
					// Each entry is copied into a new Menu with a fixed remark, and its name,
					// image, URL, children, click action and colour are carried over.
					Menu m = new Menu();
					m.setName(menu.getName());
					m.setRemark("无描述信息");
					m.setImagePath(menu.getImagePath());
					m.setUrl(menu.getUrl());
					m.setSubMenus(menu.getSubMenus());
					m.setOnClick(menu.getOnClick());
					m.setColour(menu.getColour());
					items.add(m);
				}
			}
		}
	}

	/**
	 * The icon click follows the same startActivityByMenu path as a click on the grid item.
	 */
	private QuaviVexAdapter.Callback myWorkAdapterCallBack = new QuaviVexAdapter.Callback() {
		@Override
		public void click(View v, Object obj) {
			switch (v.getId()) {
			case R.id.ivWork:
				startActivityByMenu((Menu)obj);
				break;
			}
		}
	};

	@Override
	public void onChange() {
		super.onChange();
		KJLoger.debug("--------->" + ("改变了onChange"));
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
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		KJLoger.debug("数据返回通知:" + url);
	}
}
