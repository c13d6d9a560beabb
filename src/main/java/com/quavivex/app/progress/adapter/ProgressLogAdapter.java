/*
 * Maps each ProgressLog to a row of the two-line base adapter: its type as the title, and its
 * formatted record time above its content as the text.
 */
package com.quavivex.app.progress.adapter;

import android.content.Context;

import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 工班组进度行：班组类型；记录时间与内容各一行；各班组列表共用
 */
public class ProgressLogAdapter extends TwoLineAdapter {

	public ProgressLogAdapter(Context c, ArrayList<ProgressLog> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String title(Object item) {
		return ((ProgressLog) item).getType();
	}

	@Override
	protected String text(Object item) {
		ProgressLog log = (ProgressLog) item;
		// A null content gives an empty second line instead of the word null.
		return DateUtils.getLongDate(log.getRecordTime()) + "\n" + (log.getContent() == null ? "" : log.getContent());
	}
}
