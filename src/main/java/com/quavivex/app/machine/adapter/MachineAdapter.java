/*
 * Renders a list of Machine items as rows showing model, supplier and project name. createCellView
 * inflates the row layout, createCellHolder returns an empty holder, and bindData injects the
 * holder's TextViews from the row view and fills them from the item at that position in the
 * inherited dataList.
 */
package com.quavivex.app.machine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.machine.model.Machine;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设备分配界面,设备列表
 */
public class MachineAdapter extends QuaviVexAdapter {

	public MachineAdapter(Context c, ArrayList<?> data) {
		super(c, data);
	}

	public MachineAdapter(Context c, ArrayList<?> data, Callback cb) {
		super(c, data, cb);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View v) {
		MachineCellHolder h = new MachineCellHolder();

		return h;
	}

	@Override
	protected View bindData(int position, View convertView, ViewGroup parent,
			QuaviVexCellHolder holder) {
		// Injecting on every bind keeps the holder tied to the row view being returned.
		x.view().inject(holder, convertView); // 将holder与View进行绑定
		if (holder != null) {
			Machine machine = (Machine) dataList.get(position);
			((MachineCellHolder) holder).tvModel.setText(machine.getModel());
			((MachineCellHolder) holder).tvSuppler.setText(machine.getSuppler());
			((MachineCellHolder) holder).tvProject.setText(machine.getProject().getName());
		}
		return convertView;
	}

	public View createCellView() {
		// A null parent leaves the row's root layout params unresolved.
		return mInflater.inflate(R.layout.item_app_machine_list, null);
	}

	/**
	 * Its three fields are filled by injection in bindData, matched to the row layout's view ids.
	 */
	class MachineCellHolder extends QuaviVexCellHolder {
		/**
		 * 型号
		 */
		@ViewInject(R.id.tvModel)
		private TextView tvModel;

		/**
		 * 供应商
		 */
		@ViewInject(R.id.tvSuppler)
		private TextView tvSuppler;

		/**
		 * 项目
		 */
		@ViewInject(R.id.tvProject)
		private TextView tvProject;

	}
}
