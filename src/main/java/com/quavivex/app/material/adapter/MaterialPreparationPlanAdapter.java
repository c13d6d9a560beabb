package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialPreparationPlan;
import com.quavivex.base.model.Entity;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 物资进场准备计划行：名称与日期
 */
public class MaterialPreparationPlanAdapter extends MaterialRowAdapter {

	public MaterialPreparationPlanAdapter(Context c, ArrayList<MaterialPreparationPlan> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String remark(Entity item) {
		return DateUtils.format(item.getCreateTime(), "yyyy-MM-dd");
	}
}
