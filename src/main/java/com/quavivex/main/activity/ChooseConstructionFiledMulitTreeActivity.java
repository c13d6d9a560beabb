/*
 * Reuses ConstructionFiledActivity's list with a default parameter and its own title. Tapping a
 * row returns that row's entry from fileds as the CONSTRUCTION_FILED extra with RESULT_OK, then
 * finishes.
 */
package com.quavivex.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.knowledgeBase.activity.ConstructionFiledActivity;
import com.quavivex.app.knowledgeBase.model.ConstructionFiledParameter;

/**
 * 选择一个施工环节（全部施工内容的），以 "CONSTRUCTION_FILED" 返回
 */
public class ChooseConstructionFiledMulitTreeActivity extends ConstructionFiledActivity {

	@Override
	protected ConstructionFiledParameter parameter() {
		return new ConstructionFiledParameter();
	}

	@Override
	protected String title() {
		return "选择施工环节";
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Set after super.initWidget, so it replaces any click listener the base screen put on
		// lvFiled.
		lvFiled.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("CONSTRUCTION_FILED", fileds.get(position)));
				finish();
			}
		});
	}
}
