/*
 * Lists the menus passed in the CONTENT extra by name, under the title from the TITLE extra. A tap
 * opens the menu at that position through startActivityByMenu, which subclasses can override.
 */
package com.quavivex.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.R;
import com.quavivex.mine.menu.model.Menu;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 菜单列表：CONTENT 为菜单，TITLE 为标题；点一项按菜单打开
 */
@ContentView(R.layout.activity_main_common_horizontal_menu)
public class CommonHorizontalMenuActivity extends QuaviVexActivity {

	@ViewInject(R.id.lvMenu)
	private ListView lvMenu;
	private ArrayList<Menu> menus;

	@SuppressWarnings("unchecked")
	@Override
	public void initWidget() {
		setWindowTitle(getIntent().getStringExtra("TITLE"));
		super.initWidget();
		// CONTENT is read only after super.initWidget, so a subclass can rewrite the intent before
		// calling up, as the report list does.
		menus = (ArrayList<Menu>) getIntent().getSerializableExtra("CONTENT");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1);
		// Names are added in list order, so a row position indexes menus directly.
		for (Menu menu : menus) {
			adapter.add(menu.getName());
		}
		lvMenu.setAdapter(adapter);
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivityByMenu(menus.get(position));
			}
		});
	}
}
