package com.quavivex.mine.info.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavivex.base.ApiConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.Entity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.mine.info.request.MyInfoRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的文件：列出文档的名称
 */
@ContentView(R.layout.activity_mine_info_list)
public class MyFileActivity extends QuaviVexActivity {

	@ViewInject(R.id.lvInfo)
	private ListView lvInfo;
	private ArrayAdapter<String> adapter;

	protected String title() {
		return "我的文件";
	}

	@Override
	public void initWidget() {
		setWindowTitle(title());
		super.initWidget();
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lvInfo.setAdapter(adapter);
		MyInfoRequest request = new MyInfoRequest(this);
		request.addResponseListener(this);
		load(request);
	}

	protected void load(MyInfoRequest request) {
		request.getList(ApiConst.DOCUMENT_LIST);
	}

	/** The row's text: a document's name. */
	protected String text(Entity entity) {
		return entity.getName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		ArrayList<Entity> content = ((JsonResponse<ArrayList<Entity>>) result).getContent();
		if (content != null) {
			for (Entity entity : content) {
				adapter.add(text(entity));
			}
		}
	}
}
