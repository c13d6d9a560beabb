/*
 * Fills list rows with the name, price, unit and quantity of a BuyFood purchase item. Each bind
 * injects the row views into the holder and then copies the item at the given position into its
 * four text views.
 */
package com.quavivex.app.logistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.logistics.model.BuyFood;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BuyFoodAdapter extends QuaviVexAdapter {

	public BuyFoodAdapter(Context mContext, ArrayList<?> dataList) {
		super(mContext, dataList);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		BuyFoodCellHolder holder = new BuyFoodCellHolder();
		return holder;
	}

	@Override
	protected View bindData(final int position, View cellView, ViewGroup parent,QuaviVexCellHolder cellHolder) {
		// Views are injected on every bind, not only when the holder is created, so the fields
		// point at this row's views.
		x.view().inject(cellHolder, cellView);
		if (null != cellHolder) {
			// The list must contain only BuyFood items, or this cast fails.
			BuyFood buyfood = (BuyFood) dataList.get(position);
			((BuyFoodCellHolder)cellHolder).tvName.setText(buyfood.getName());
			((BuyFoodCellHolder)cellHolder).tvPrice.setText(buyfood.getPrice() + "");
			((BuyFoodCellHolder)cellHolder).tvUnit.setText(buyfood.getUnit());
			((BuyFoodCellHolder)cellHolder).tvQuantity.setText(buyfood.getQuantity());
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		// Inflated with no parent, so the item layout's own layout parameters are not applied
		// here.
		return mInflater.inflate(R.layout.item_app_buyfood_list, null);
	}

	/**
	 * Holds the four row text views that the injection fills from the item layout.
	 */
	class BuyFoodCellHolder extends QuaviVexCellHolder
	{
		@ViewInject(R.id.tvName)
		private TextView tvName;
		@ViewInject(R.id.tvPrice)
		private TextView tvPrice;
		@ViewInject(R.id.tvUnit)
		private TextView tvUnit;
		@ViewInject(R.id.tvQuantity)
		private TextView tvQuantity;
	}
}
