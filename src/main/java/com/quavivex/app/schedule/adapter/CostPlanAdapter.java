/*
 * Shows a list of plain strings, one per row, each in the list_item_textview of the demo_list_item
 * layout. bindData casts every item to String, so the list passed to the constructor must hold
 * only strings. The holder is a bare QuaviVexCellHolder with no fields, so the text view is looked
 * up again on each bind.
 */
package com.quavivex.app.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

public class CostPlanAdapter extends QuaviVexAdapter {

	public CostPlanAdapter(Context context, ArrayList<?> dataList) {
		super(context, dataList);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		QuaviVexCellHolder holder = new QuaviVexCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder holder) {
		String val = (String) dataList.get(position);
		TextView tvContent = (TextView) cellView.findViewById(R.id.list_item_textview);
		tvContent.setText(val);
		
		
		return cellView;
	}

	@Override
	public View createCellView() {

		return mInflater.inflate(R.layout.demo_list_item, null);
	}

}
