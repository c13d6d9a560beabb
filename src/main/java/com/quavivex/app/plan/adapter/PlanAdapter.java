package com.quavivex.app.plan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.plan.model.Plan;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 计划列表行：工作计划、类型、完成百分比；各状态列表共用
 */
public class PlanAdapter extends QuaviVexAdapter {

	public PlanAdapter(Context c, ArrayList<Plan> dataList) {
		super(c, dataList);
	}

	class PlanCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvWorkPlan)
		private TextView tvWorkPlan;
		@ViewInject(R.id.tvType)
		private TextView tvType;
		@ViewInject(R.id.tvPercent)
		private TextView tvPercent;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		PlanCellHolder holder = new PlanCellHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		PlanCellHolder holder = (PlanCellHolder) h;
		Plan plan = (Plan) dataList.get(position);
		holder.tvWorkPlan.setText(plan.getWorkPlan());
		holder.tvType.setText(plan.getType());
		holder.tvPercent.setText(plan.getPercent() + "%");
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_plan_list, null);
	}
}
