package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialTenderDetail;

import java.util.ArrayList;

/**
 * 招标单明细行：物资名称
 */
public class MaterialTenderDetailAdapter extends MaterialRowAdapter {

	public MaterialTenderDetailAdapter(Context c, ArrayList<MaterialTenderDetail> dataList) {
		super(c, dataList, null);
	}
}
