package com.quavivex.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目列表行：名称、建设单位，操作按钮回调
 */
public class ProjectAdapter extends QuaviVexAdapter {

	public ProjectAdapter(Context c, ArrayList<Project> dataList, Callback callback) {
		super(c, dataList, callback);
	}

	class ProjectCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName)
		private TextView tvName;
		@ViewInject(R.id.tvRemark)
		private TextView tvRemark;
		@ViewInject(R.id.ivOperation)
		private ImageView ivOperation;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		ProjectCellHolder holder = new ProjectCellHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		ProjectCellHolder holder = (ProjectCellHolder) h;
		Project project = (Project) dataList.get(position);
		holder.tvName.setText(project.getName());
		holder.tvRemark.setText(project.getConstructionUnit());
		holder.ivOperation.setTag(holder);
		holder.ivOperation.setOnClickListener(this);
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_project_project_list, null);
	}
}
