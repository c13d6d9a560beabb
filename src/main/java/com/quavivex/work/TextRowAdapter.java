package com.quavivex.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 两行文字的列表行（标题、说明）；各模块的适配器只给出这两行
 */
public abstract class TextRowAdapter extends QuaviVexAdapter {

	public TextRowAdapter(Context c, ArrayList<?> dataList) {
		super(c, dataList);
	}

	public TextRowAdapter(Context c, ArrayList<?> dataList, Callback callback) {
		super(c, dataList, callback);
	}

	protected abstract String title(Object item);

	protected abstract String text(Object item);

	protected int layout() {
		return R.layout.item_work_row;
	}

	/** 审批状态：0 待审批，1 已批准，2 已驳回 */
	protected static String stateText(long state) {
		return state == 1 ? "已批准" : state == 2 ? "已驳回" : "待审批";
	}

	class RowHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvTitle)
		private TextView tvTitle;
		@ViewInject(R.id.tvText)
		private TextView tvText;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		RowHolder holder = new RowHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent, QuaviVexCellHolder h) {
		RowHolder holder = (RowHolder) h;
		holder.tvTitle.setText(title(dataList.get(position)));
		holder.tvText.setText(text(dataList.get(position)));
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(layout(), null);
	}
}
