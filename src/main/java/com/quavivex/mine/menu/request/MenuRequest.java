/*
 * Fetches the menu tree from the server and keeps it as JSON in the private preferences file named
 * menu, under the key menuTree. setMenuTreeToLocal writes the tree. getMenuTreeFromLocal reads it
 * back with the shared Gson and returns null if nothing has been saved yet. The by-project reader
 * returns the same tree.
 */
package com.quavivex.mine.menu.request;

import android.content.Context;

import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.JsonResponseParser;
import com.quavivex.mine.menu.model.Menu;

/**
 * 菜单树：登录时从服务器取得并保存在本地，界面从本地读取
 */
public class MenuRequest extends BaseRequest {

	public MenuRequest(Context ctx) {
		super(ctx);
	}

	public void getMenuTree() {
		// Posts an empty JSON object, since the tree call takes no parameters.
		post(ApiConst.AUTH_MENU, "{}", new Reply<JsonResponse<Menu>>() {
		});
	}

	public void setMenuTreeToLocal(Menu menu) {
		// commit writes synchronously, so the tree is stored before the caller moves on, as
		// LoginActivity does before it opens MainActivity.
		mContext.getSharedPreferences("menu", Context.MODE_PRIVATE).edit()
				.putString("menuTree", menu.toJson()).commit();
	}

	public Menu getMenuTreeFromLocal() {
		String json = mContext.getSharedPreferences("menu", Context.MODE_PRIVATE)
				.getString("menuTree", null);
		return json == null ? null : JsonResponseParser.GSON.fromJson(json, Menu.class);
	}

	public Menu getMenuTreeFromLocalByProject() {
		return getMenuTreeFromLocal();
	}
}
