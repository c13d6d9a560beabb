/*
 * Rows for preparation plan details that keep TwoLineAdapter's default title and text and only set
 * hideNullText, as MaterialCategory1Adapter does.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialPreparationPlanDetail;
import com.quavivex.base.adapter.TwoLineAdapter;

import java.util.ArrayList;

/**
 * 物资进场准备计划明细行：物资名称
 */
public class MaterialPreparationPlanDetailAdapter extends TwoLineAdapter {

	public MaterialPreparationPlanDetailAdapter(Context c, ArrayList<MaterialPreparationPlanDetail> dataList) {
		super(c, dataList, null);
		hideNullText = true;
	}
}
