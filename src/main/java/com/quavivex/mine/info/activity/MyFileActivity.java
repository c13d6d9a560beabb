/*
 * Base list screen that fetches one list of entities and shows one text line for each. initWidget
 * sets the title from title(), attaches an ArrayAdapter and then calls load(). The reply lands in
 * OnMessageResponse, which appends each entity to rows and its text() to the adapter. Subclasses
 * change title, load and text to list other kinds of entities.
 */
package com.quavivex.mine.info.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavivex.base.ApiConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.Entity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.mine.info.request.MyInfoRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的文件：列出文档的名称；子类换请求、行文字与标题（我的计划，系统设置的各列表）
 */
@ContentView(R.layout.activity_mine_info_list)
public class MyFileActivity extends QuaviVexActivity {

	@ViewInject(R.id.lvInfo)
	protected ListView lvInfo;
	private ArrayAdapter<String> adapter;
	/** The listed entities, in the rows' order. */
	protected ArrayList<Entity> rows = new ArrayList<Entity>();

	protected String title() {
		return "我的文件";
	}

	@Override
	public void initWidget() {
		setWindowTitle(title());
		super.initWidget();
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lvInfo.setAdapter(adapter);
		// load runs last, after the adapter exists, because the reply handler writes into the
		// adapter.
		load();
	}

	/** Asks for the rows (a request made by listen, so that the reply comes back here). */
	protected void load() {
		listen(new MyInfoRequest(this)).getList(ApiConst.DOCUMENT_LIST);
	}

	/**
	 * The generic return type lets a subclass chain a call on its own request type, as in
	 * listen(new MyInfoRequest(this)).getList(path).
	 */
	protected <T extends BaseRequest> T listen(T request) {
		request.addResponseListener(this);
		return request;
	}

	/** The row's text: a document's name. */
	protected String text(Entity entity) {
		return entity.getName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		ArrayList<Entity> content = ((JsonResponse<ArrayList<Entity>>) result).getContent();
		// Replies are appended, not swapped in, so rows and the adapter keep the same order and
		// length; a null content adds nothing.
		if (content != null) {
			for (Entity entity : content) {
				rows.add(entity);
				adapter.add(text(entity));
			}
		}
	}
}
