/*
 * Shows tenders as two-line rows and overrides only the text line, which is the creation time as a
 * date.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialTender;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 招标单行：名称与日期
 */
public class MaterialTenderAdapter extends TwoLineAdapter {

	public MaterialTenderAdapter(Context c, ArrayList<MaterialTender> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		// The yyyy-MM-dd pattern gives a four-digit year and a zero-padded month and day, with no
		// time; the title line is left to the base adapter.
		return DateUtils.format(((MaterialTender) item).getCreateTime(), "yyyy-MM-dd");
	}
}
