/*
 * Two-line rows for materials. The second line is built from model, unit and stock, and the
 * callback chooses the row layout and turns on the ivAdd button.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.Material;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

/**
 * 物资行：名称，规格、单位与库存；有回调时显示“添加”（ivAdd）
 */
public class Material1Adapter extends TwoLineAdapter {

	public Material1Adapter(Context c, ArrayList<Material> dataList, Callback callback) {
		super(c, dataList, callback, callback == null ? R.layout.item_two_line : R.layout.item_app_material_list,
				callback == null ? 0 : R.id.ivAdd);
	}

	@Override
	protected String text(Object item) {
		Material m = (Material) item;
		String remark = (m.getModel() == null ? "" : m.getModel() + "  ") + m.getUnit();
		// E.g. model M8, unit kg and stock 20 give "M8  kg  库存：20"; a null model drops its part.
		return m.getStock() == null ? remark : remark + "  库存：" + m.getStock();
	}
}
