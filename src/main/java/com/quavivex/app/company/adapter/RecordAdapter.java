package com.quavivex.app.company.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.Entity;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 业务记录（公司、合同、供应商）列表行：名称与一行说明；行内“删除”（默认隐藏）交给 onClick
 */
public abstract class RecordAdapter extends QuaviVexAdapter {

	public RecordAdapter(Context c, ArrayList<? extends Entity> dataList) {
		super(c, dataList);
	}

	class RecordCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName)
		private TextView tvName;
		@ViewInject(R.id.tvRemark)
		private TextView tvRemark;
		@ViewInject(R.id.tvRemove)
		private TextView tvRemove;
	}

	/** 行的第二行文字 */
	protected abstract String remark(Object item);

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		RecordCellHolder holder = new RecordCellHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		RecordCellHolder holder = (RecordCellHolder) h;
		Entity item = (Entity) dataList.get(position);
		holder.tvName.setText(item.getName());
		holder.tvRemark.setText(remark(item));
		holder.tvRemove.setTag(holder);
		holder.tvRemove.setOnClickListener(this);
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_record_list, null);
	}
}
