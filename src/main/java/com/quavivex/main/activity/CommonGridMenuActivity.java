/*
 * Shows in a grid the submenus of the menu whose name matches the TITLE extra, found by a
 * depth-first search of the locally stored menu tree. A tap opens that submenu through
 * startActivityByMenu. If no match is found, the grid stays empty.
 */
package com.quavivex.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.R;
import com.quavivex.main.adapter.MyAppAdapter;
import com.quavivex.mine.menu.model.Menu;
import com.quavivex.mine.menu.request.MenuRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 子菜单格子：显示本地菜单树中名为 TITLE 的菜单的子菜单
 */
@ContentView(R.layout.activity_main_common_grid_menu)
public class CommonGridMenuActivity extends QuaviVexActivity {

	@ViewInject(R.id.gvMenu)
	private GridView gvMenu;
	private ArrayList<Menu> items = new ArrayList<Menu>();

	@Override
	public void initData() {
		super.initData();
		setWindowTitle(getIntent().getStringExtra("TITLE"));
		// getWindowTitle reads back the title just set from TITLE, so that title is the name
		// searched for.
		Menu menu = find(new MenuRequest(this).getMenuTreeFromLocal(), getWindowTitle());
		if (menu != null) {
			items.addAll(menu.getSubMenus());
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		gvMenu.setAdapter(new MyAppAdapter(this, items));
		gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivityByMenu(items.get(position));
			}
		});
	}

	/**
	 * Depth-first search: a child is returned only if its name matches and it has submenus;
	 * otherwise its own children are searched, so a leaf with the same name is skipped. With root
	 * > Finance (leaf) and root > Tools > Finance (with children), the second Finance is found.
	 */
	private Menu find(Menu menu, String name) {
		if (menu == null || menu.getSubMenus() == null) {
			return null;
		}
		for (Menu sub : menu.getSubMenus()) {
			Menu found = name.equals(sub.getName()) && sub.getSubMenus() != null ? sub : find(sub, name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
