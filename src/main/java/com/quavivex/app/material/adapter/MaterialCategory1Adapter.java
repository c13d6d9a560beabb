/*
 * Category rows that highlight the row whose list position equals selectItem, with hideNullText
 * turned on.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

/**
 * 物资类别行；选中的一行换底色
 */
public class MaterialCategory1Adapter extends TwoLineAdapter {

	/** 列表里的位置：XListView 的位置含表头一行 */
	private int selectItem = -1;

	public MaterialCategory1Adapter(Context c, ArrayList<MaterialCategory> dataList) {
		super(c, dataList, null);
		hideNullText = true;
	}

	public void setSelectItem(int selectItem) {
		// Only stores the value; the highlight appears when rows are next bound.
		this.selectItem = selectItem;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		// position is the data index, so 1 is added to reach the list position; e.g. selectItem 3
		// colors data row 2, and the default -1 colors none.
		cellView.setBackgroundResource(position + 1 == selectItem ? R.color.material_selected : R.color.widget_bg);
		return super.bindData(position, cellView, parent, h);
	}
}
