package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.Material;
import com.quavivex.base.model.Entity;

import java.util.ArrayList;

/**
 * 待登记的物资与数量
 */
public class MaterialStcokInConfirmAdapter extends MaterialRowAdapter {

	public MaterialStcokInConfirmAdapter(Context c, ArrayList<Material> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String remark(Entity item) {
		Material m = (Material) item;
		return "数量：" + m.getNumber() + m.getUnit();
	}
}
