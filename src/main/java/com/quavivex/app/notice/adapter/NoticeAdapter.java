/*
 * Binds each notice in the data list to one list row. createCellView inflates the row layout, and
 * createCellHolder supplies a holder whose four TextView fields carry view-inject annotations.
 * bindData injects those views from the given row, then fills the title, formatted date, content
 * and a read or unread label from the notice at that position.
 */
package com.quavivex.app.notice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.notice.model.Notice;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 * app通知列表显示
 * 
 *
 */
public class NoticeAdapter extends QuaviVexAdapter {

	public NoticeAdapter(Context context, ArrayList<?> dataSource) {
		super(context, dataSource);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		NoticeCellHolder holder = new NoticeCellHolder();
		return holder;
	}

	@Override
	protected View bindData(final int position, View cellView,
			final ViewGroup parent, QuaviVexCellHolder holder) {
		
		// Injection runs on every bind, so the holder's fields point at the views inside whichever
		// row view is passed in.
		x.view().inject(holder, cellView);
		
		if (holder != null) {
			// The cast requires the data source to hold Notice objects; the create time is shown
			// as a four-digit year, then month and day, joined by dots.
			Notice notice = (Notice) dataList.get(position);
			((NoticeCellHolder) holder).title.setText(notice.getTitle());
			((NoticeCellHolder) holder).createTime.setText(DateUtils.format(notice.getCreateTime(), "yyyy.MM.dd"));
			((NoticeCellHolder) holder).content.setText(notice.getContent());
			
			// Only a state of 1 shows the read label; any other value, including 0, shows the
			// unread label.
			if (notice.getState() == 1) {
				((NoticeCellHolder) holder).readed.setText("已读");;
			} else {
				((NoticeCellHolder) holder).readed.setText("未读");;
			}
		
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		// With a null parent, the layout root is inflated without being attached, and its own
		// layout parameters are not applied against the list.
		return mInflater.inflate(R.layout.item_app_notice_item, null);
	}

	class NoticeCellHolder extends QuaviVexCellHolder {
		
		@ViewInject(R.id.tvTitle)
		private TextView title;
		
		@ViewInject(R.id.tvCreateTime)
		private TextView createTime;
		
		@ViewInject(R.id.tvContent)
		private TextView content;

		@ViewInject(R.id.tvReaded)
		private TextView readed;

	}
}
