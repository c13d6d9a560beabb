package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialPreparationPlanDetail;

import java.util.ArrayList;

/**
 * 物资进场准备计划明细行：物资名称
 */
public class MaterialPreparationPlanDetailAdapter extends MaterialRowAdapter {

	public MaterialPreparationPlanDetailAdapter(Context c, ArrayList<MaterialPreparationPlanDetail> dataList) {
		super(c, dataList, null);
	}
}
