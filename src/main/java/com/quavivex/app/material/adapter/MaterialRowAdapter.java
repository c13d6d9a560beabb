package com.quavivex.app.material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.Entity;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 物资模块各列表的行：名称一行，说明一行（无说明时不显示）；子类给出文字
 */
public abstract class MaterialRowAdapter extends QuaviVexAdapter {

	public MaterialRowAdapter(Context c, ArrayList<?> dataList, Callback callback) {
		super(c, dataList, callback);
	}

	class RowHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName)
		TextView tvName;
		@ViewInject(R.id.tvRemark)
		TextView tvRemark;
		@ViewInject(R.id.ivAdd)
		ImageView ivAdd;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		RowHolder holder = new RowHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		RowHolder holder = (RowHolder) h;
		Entity item = (Entity) dataList.get(position);
		holder.tvName.setText(name(item));
		String remark = remark(item);
		holder.tvRemark.setText(remark);
		holder.tvRemark.setVisibility(remark == null ? View.GONE : View.VISIBLE);
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_material_list, null);
	}

	protected String name(Entity item) {
		return item.getName();
	}

	protected String remark(Entity item) {
		return null;
	}
}
