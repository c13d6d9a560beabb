/*
 * Maps each QualityLog to a two-line row: the check point as the title, and the project name above
 * the formatted check time as the text.
 */
package com.quavivex.app.quality.adapter;

import android.content.Context;

import com.quavivex.app.quality.model.QualityLog;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 质量检查列表行：检查点；项目与质检时间各一行
 */
public class QualityLogAdapter extends TwoLineAdapter {

	public QualityLogAdapter(Context c, ArrayList<QualityLog> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String title(Object item) {
		return ((QualityLog) item).getCheckPoint();
	}

	@Override
	protected String text(Object item) {
		QualityLog log = (QualityLog) item;
		// A missing project gives an empty first line instead of a NullPointerException.
		return (log.getProject() == null ? "" : log.getProject().getName()) + "\n" + DateUtils.getLongDate(log.getCheckTime());
	}
}
