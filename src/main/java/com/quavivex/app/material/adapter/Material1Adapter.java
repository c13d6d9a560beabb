package com.quavivex.app.material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quavivex.app.material.model.Material;
import com.quavivex.base.model.Entity;

import java.util.ArrayList;

/**
 * 物资行：名称，规格、单位与库存；有回调时显示“添加”（ivAdd）
 */
public class Material1Adapter extends MaterialRowAdapter {

	private boolean adding;

	public Material1Adapter(Context c, ArrayList<Material> dataList, Callback callback) {
		super(c, dataList, callback);
		adding = callback != null;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		RowHolder holder = (RowHolder) h;
		if (adding) {
			holder.ivAdd.setVisibility(View.VISIBLE);
			holder.ivAdd.setTag(holder);
			holder.ivAdd.setOnClickListener(this);
		}
		return super.bindData(position, cellView, parent, h);
	}

	@Override
	protected String remark(Entity item) {
		Material m = (Material) item;
		String remark = (m.getModel() == null ? "" : m.getModel() + "  ") + m.getUnit();
		return m.getStock() == null ? remark : remark + "  库存：" + m.getStock();
	}
}
