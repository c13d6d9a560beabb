/*
 * List adapter that shows each Camera in dataList as one row of item_app_camera_list, with the
 * camera's name in the title view. Cells are inflated by createCellView, and their holder fields
 * are filled by xUtils injection.
 */
package com.quavivex.app.monitoring.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.monitoring.model.Camera;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CameraAdapter extends QuaviVexAdapter {

	public CameraAdapter(Context context, ArrayList<?> datas) {
		super(context, datas);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		QuaviVexCellHolder holder = new CameraCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder holder) {

		// Injection runs on every bind and attaches tvTitle in the holder to this cell view. The
		// items in dataList must be Camera, or the cast below throws.
		x.view().inject(holder, cellView);
		if (holder != null) {
			Camera camera = (Camera) dataList.get(position);
			((CameraCellHolder) holder).tvTitle.setText(camera.getName());
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_camera_list, null);
	}

	class CameraCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvTitle)
		private TextView tvTitle;
	}
}
