/*
 * Renders a list of MachineRequst items as rows with title, formatted creation time and content.
 * The inherited dataList supplies the items and mInflater the rows from createCellView;
 * createCellHolder returns a bare holder whose TextViews bindData injects from the row view on
 * each call before copying the item's values into them.
 */
package com.quavivex.app.machine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineRequst;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设备申请,列表
 */
public class MachineRequstAdapter extends QuaviVexAdapter {

	public MachineRequstAdapter(Context c, ArrayList<?> data) {
		super(c, data);
	}
	
	public MachineRequstAdapter(Context c, ArrayList<?> data, Callback cb) {
		super(c, data, cb);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View v) {
		MachineRequstCellHolder h = new MachineRequstCellHolder();

		return h;
	}

	@Override
	protected View bindData(int position, View convertView, ViewGroup parent,
			QuaviVexCellHolder holder) {
		// Re-injecting per bind keeps the holder's fields pointing at this particular convertView.
		x.view().inject(holder, convertView); // 将holder与View进行绑定
		if (holder != null) {
			// Items must be MachineRequst instances; any other type throws ClassCastException.
			MachineRequst machineRequst = (MachineRequst) dataList.get(position);

			((MachineRequstCellHolder) holder).tvTitle.setText(machineRequst.getTitle());
			((MachineRequstCellHolder) holder).tvCreateTime
					.setText(DateUtils.getLongDate(machineRequst
							.getCreateTime()));
			((MachineRequstCellHolder) holder).tvContent.setText(machineRequst.getContent());
		}
		return convertView;
	}

	public View createCellView() {

		// Passing null as parent skips resolving the root's layout params.
		return mInflater.inflate(R.layout.item_app_machinerequst_list, null);
	}

	/**
	 * Fields are populated only by the injection in bindData.
	 */
	class MachineRequstCellHolder extends QuaviVexCellHolder {

		/**
		 * 标题
		 */

		@ViewInject(R.id.tvTitle)
		private TextView tvTitle;

		/**
		 * 创建时间
		 */
		@ViewInject(R.id.tvCreateTime)
		private TextView tvCreateTime;

		/**
		 * 内容
		 */
		@ViewInject(R.id.tvContent)
		private TextView tvContent;

	}

}
