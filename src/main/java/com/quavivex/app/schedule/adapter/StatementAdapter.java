/*
 * Renders Statement items in a list with a title, a creation date, the content and a fixed 未读
 * label. createCellHolder supplies a StatementCellHolder, and bindData fills its views from the
 * row with xUtils before setting text from the item at that position. Every item must be a
 * Statement.
 */
package com.quavivex.app.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.schedule.model.Statement;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StatementAdapter extends QuaviVexAdapter {

	public StatementAdapter(Context context, ArrayList<?> dataList) {
		super(context, dataList);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		StatementCellHolder holder = new StatementCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder holder) {
		// Injecting on every bind keeps the holder's fields tied to the recycled cellView that is
		// being bound now.
		x.view().inject(holder, cellView);
		if (holder != null) {
			Statement statement = (Statement) dataList.get(position);
			((StatementCellHolder) holder).title.setText(statement.getTitle());
			((StatementCellHolder) holder).createTime.setText(DateUtils.format(statement.getCreateTime(), "yyyy.MM.dd"));
			((StatementCellHolder) holder).massage.setText(statement.getContent());
			((StatementCellHolder) holder).readed.setText("未读");
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_schedule_statement_item, null);
	}

	/**
	 * Field names differ from the ids they inject: title is tvTitle, createTime is tvCreateTime,
	 * massage is tvMassage, and readed is tvPercent.
	 */
	class StatementCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvTitle)
		private TextView title;
		@ViewInject(R.id.tvCreateTime)
		private TextView createTime;
		@ViewInject(R.id.tvMassage)
		private TextView massage;
		@ViewInject(R.id.tvPercent)
		private TextView readed;
	}

}
