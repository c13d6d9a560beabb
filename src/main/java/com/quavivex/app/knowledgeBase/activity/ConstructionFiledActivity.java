/*
 * Shows the steps of one construction. initData sends a list request built by parameter, and each
 * reply's entries are stored in fileds and added to the adapter as display strings. parameter and
 * title are protected hooks, so a subclass can change the query and the window title and keep the
 * list handling.
 */
package com.quavivex.app.knowledgeBase.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavivex.app.knowledgeBase.model.ConstructionFiledParameter;
import com.quavivex.app.knowledgeBase.request.ConstructionRequest;
import com.quavivex.base.ApiConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.work.projecttime.Construction;
import com.quavivex.work.projecttime.ConstructionFiled;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 施工内容的环节列表（名称、单价/单位）；extras: constructionId、constructionName（标题）
 */
@ContentView(R.layout.activity_app_constructionfiled_list)
public class ConstructionFiledActivity extends QuaviVexActivity {

	@ViewInject(R.id.lvFiled)
	protected ListView lvFiled;
	/**
	 * Stays parallel to the adapter rows, because both get each entry in the same loop, so row i
	 * matches entry i.
	 */
	protected ArrayList<ConstructionFiled> fileds = new ArrayList<ConstructionFiled>();
	private ArrayAdapter<String> adapter;

	@Override
	public void initData() {
		ConstructionRequest request = new ConstructionRequest(this);
		request.addResponseListener(this);
		request.getConstructionFiledList(parameter());
	}

	/** The fields asked for: those of the construction passed in. */
	protected ConstructionFiledParameter parameter() {
		Construction construction = new Construction();
		// A missing extra sends id 0.
		construction.setId(getIntent().getLongExtra("constructionId", 0));
		ConstructionFiledParameter parameter = new ConstructionFiledParameter();
		parameter.setConstruction(construction);
		return parameter;
	}

	protected String title() {
		// A missing extra gives a null title.
		return getIntent().getStringExtra("constructionName");
	}

	@Override
	public void initWidget() {
		setWindowTitle(title());
		super.initWidget();
		// Replies add rows to this adapter, so it must exist before the first reply is handled.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lvFiled.setAdapter(adapter);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		// Rows are appended, never replaced, so a second reply adds its entries after the first.
		if (url.endsWith(ApiConst.CONSTRUCTION_FILED_LISTALL)) {
			ArrayList<ConstructionFiled> content = ((JsonResponse<ArrayList<ConstructionFiled>>) result).getContent();
			if (content != null) {
				for (ConstructionFiled filed : content) {
					fileds.add(filed);
					// For example, name A, price 12.5 and unit m show as "A  12.5元/m".
					adapter.add(filed.getFieldName() + "  " + filed.getPrice() + "元/" + filed.getUnit());
				}
			}
		}
	}
}
