package com.quavivex.mine.menu.request;

import android.content.Context;

import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponseParser;
import com.quavivex.mine.menu.model.Menu;

/**
 * 菜单树：登录时保存在本地，界面从本地读取
 */
public class MenuRequest extends BaseRequest {

	public MenuRequest(Context ctx) {
		super(ctx);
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
