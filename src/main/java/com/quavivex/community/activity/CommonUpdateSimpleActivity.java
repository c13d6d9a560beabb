/*
 * Generic single-field editor: the caller passes TITLE and CONTENT in the intent extras, the title
 * forms the window caption and the content prefills etContent. Saving returns the edited text
 * under CONTENT and finishes.
 */
package com.quavivex.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 通用简单修改
 * 
 *
 */
@ContentView(R.layout.common_update_simple)
public class CommonUpdateSimpleActivity extends QuaviVexActivity
{
	public static final String EXTRAS_CONTENT = "CONTENT";
	public static final String EXTRAS_TITLE = "TITLE";
	
	@ViewInject(R.id.etContent)
	private EditText etContent;
	
	@Override
	public void initWidget()
	{
		Intent intent = this.getIntent();
		Bundle bd = intent.getExtras();
		String title = bd.getString(EXTRAS_TITLE);
		
		// An empty or missing title falls back to the bare caption instead of being formatted into
		// the pattern.
		if (!StringUtils.isNullOrEmpty(title))
		{
			setWindowTitle(String.format("编辑%s", title));
		}
		else
		{
			setWindowTitle("编辑");
		}
		super.setWindowOperateType(3);
		super.initWidget();
	}
	
	@Override
	public void onSave(Object view)
	{
		super.onSave(view);
		Intent data = new Intent();// 创建Intent对象

		Bundle extras = new Bundle();// 创建Bundle对象
		// Appending an empty string turns the Editable into a String.
		extras.putString(EXTRAS_CONTENT, etContent.getText() + "");// 装入数据

		data.putExtras(extras);// 把extras对象添加到data对象中
		// The result code is the literal 2, not RESULT_OK, so callers must compare against 2.
		setResult(2, data);// 设置返回数据

		finish();// 关闭Activity
	}
	
	@Override
	public void initData()
	{
		Intent intent = this.getIntent();
		Bundle bd = intent.getExtras();
		String content = bd.getString(EXTRAS_CONTENT);
		etContent.setText(content);
	}
}
