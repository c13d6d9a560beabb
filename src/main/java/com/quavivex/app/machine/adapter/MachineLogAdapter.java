/*
 * Renders a list of MachineLog items as machine log rows with title, formatted creation time and
 * content. Rows come from createCellView, holders from createCellHolder, and bindData first
 * injects the holder's annotated views from the row and then copies the fields of the item at that
 * position in the inherited dataList.
 */
package com.quavivex.app.machine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineLog;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 界面名称:机械日志
 */
public class MachineLogAdapter extends QuaviVexAdapter {

	public MachineLogAdapter(Context c, ArrayList<?> data) {
		super(c, data);
	}
	
	public MachineLogAdapter(Context c, ArrayList<?> data, Callback cb) {
		super(c, data, cb);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View v) {
		MachineLogCellHolder h = new MachineLogCellHolder();

		return h;
	}

	@Override
	protected View bindData(int position, View convertView, ViewGroup parent,
			QuaviVexCellHolder holder) {
		// Because injection happens on every bind, reused row views get their holder fields reset
		// to their own children.
		x.view().inject(holder, convertView); // 将holder与View进行绑定
		if (holder != null) {
			// The list must hold only MachineLog objects, or this cast fails at runtime.
			MachineLog machineLog = (MachineLog) dataList.get(position);

			((MachineLogCellHolder) holder).tvTitle.setText(machineLog.getTitle());
			((MachineLogCellHolder) holder).tvCreateTime
					.setText(DateUtils.getLongDate(machineLog
							.getCreateTime()));
			((MachineLogCellHolder) holder).tvContent.setText(machineLog.getContent());
		}
		return convertView;
	}

	public View createCellView() {

		// Inflated without a parent, so the root's layout params are not resolved against the
		// list.
		return mInflater.inflate(R.layout.item_app_machinelog_list, null);
	}

	/**
	 * Empty until bindData injects its views by id.
	 */
	class MachineLogCellHolder extends QuaviVexCellHolder {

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
