/*
 * Subclass that adds nothing, so rows keep ProgressLogAdapter's type title and its two-line time
 * and content text.
 */
package com.quavivex.app.progress.adapter;

import android.content.Context;

import com.quavivex.app.progress.model.ProgressLog;

import java.util.ArrayList;

/**
 * 班组进度列表行，同工班组列表
 */
public class TwoLineRecordAdapter extends ProgressLogAdapter {

	public TwoLineRecordAdapter(Context c, ArrayList<ProgressLog> dataList) {
		super(c, dataList);
	}
}
