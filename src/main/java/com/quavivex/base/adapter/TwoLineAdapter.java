/*
 * Shows each item as a title and an optional second line, plus an optional action view whose
 * clicks go to this adapter. Subclasses override title and text; the default title casts the item
 * to Entity, so other item types need their own title.
 */
package com.quavivex.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.base.model.Entity;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 两行文字的列表行：标题（tvName，默认为名称）与说明（tvRemark）；行内可有一个控件，其点击交给 Callback
 */
public abstract class TwoLineAdapter extends QuaviVexAdapter {

	private int layout;
	/**
	 * Zero means the row has no action view; any other id must exist in the layout, since its view
	 * is used without a null check.
	 */
	private int actionId;
	/** 说明为 null 时不显示第二行 */
	protected boolean hideNullText;

	public TwoLineAdapter(Context c, ArrayList<?> dataList, Callback callback) {
		this(c, dataList, callback, R.layout.item_two_line, 0);
	}

	/** layout 含 item_two_line 和 id 为 actionId 的控件 */
	public TwoLineAdapter(Context c, ArrayList<?> dataList, Callback callback, int layout, int actionId) {
		super(c, dataList, callback);
		this.layout = layout;
		this.actionId = actionId;
	}

	protected String title(Object item) {
		return ((Entity) item).getName();
	}

	protected String text(Object item) {
		return null;
	}

	class RowHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName)
		private TextView tvName;
		@ViewInject(R.id.tvRemark)
		private TextView tvRemark;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		RowHolder holder = new RowHolder();
		x.view().inject(holder, cellView);
		if (actionId != 0) {
			View action = cellView.findViewById(actionId);
			// The holder rides on the view's tag so the shared click handler can tell which row
			// was tapped.
			action.setTag(holder);
			action.setOnClickListener(this);
		}
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent, QuaviVexCellHolder h) {
		RowHolder holder = (RowHolder) h;
		String text = text(dataList.get(position));
		holder.tvName.setText(title(dataList.get(position)));
		holder.tvRemark.setText(text);
		// Visibility is set on every bind because recycled rows keep the state of their last item;
		// with hideNullText off, a null text just leaves an empty second line.
		if (hideNullText) {
			holder.tvRemark.setVisibility(text == null ? View.GONE : View.VISIBLE);
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(layout, null);
	}
}
