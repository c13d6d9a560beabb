/*
 * Shows Door records as rows, each with a name and a checkbox, and keeps the set of checked doors
 * on the adapter so that checks survive row reuse. bindData injects the row's views into its
 * holder and detaches the checkbox listener before restoring the checked state from the set, so
 * that restoring the state does not run the previous row's listener. It then attaches a listener
 * that adds or removes this row's door and hands the whole set to the optional callback.
 */
package com.quavivex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.Door;
import com.quavivex.community.R;

import java.util.ArrayList;
import java.util.HashSet;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择权限
 */
public class ChooseAuthorityAdapter extends QuaviVexAdapter {
	private CallbackMulit callbackMulit;
	/**
	 * Checked doors shared by all rows for the adapter's lifetime; membership follows Door's
	 * equals and hashCode.
	 */
	private HashSet<Door> isCheckDoorList = new HashSet<Door>();

	/**
	 * Without a callback, check changes only update the set.
	 */
	public ChooseAuthorityAdapter(Context c, ArrayList<?> dataList) {
		super(c, dataList);
	}

	public ChooseAuthorityAdapter(Context c, ArrayList<?> dataList,
			CallbackMulit callback) {
		super(c, dataList);
		this.callbackMulit = callback;
	}

	public interface CallbackMulit {
		/**
		 * Receives the adapter's own live set, not a snapshot, after every check or uncheck.
		 */
		void click(final HashSet<Door> isCheckDoorList);
	}

	class ChooseDoorMulitCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName)
		private TextView tvName;
		@ViewInject(R.id.checkedView)
		private CheckBox checkedView;

	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		ChooseDoorMulitCellHolder holder = new ChooseDoorMulitCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		x.view().inject(h, cellView);
		// Each dataList entry must be a Door, or this cast throws.
		final Door door = (Door) dataList.get(position);
		((ChooseDoorMulitCellHolder) h).tvName.setText(door.getName());
		((ChooseDoorMulitCellHolder) h).checkedView.setTag(h);
		((ChooseDoorMulitCellHolder) h).checkedView.setOnCheckedChangeListener(null);
		((ChooseDoorMulitCellHolder) h).checkedView.setChecked(isCheckDoorList.contains(door));
		((ChooseDoorMulitCellHolder) h).checkedView
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							if (!isCheckDoorList.contains(door)) {
								isCheckDoorList.add(door);
							}
						} else {
							if (isCheckDoorList.contains(door)) {
								isCheckDoorList.remove(door);
							}
						}
						// Runs for both adding and removing.
						if (callbackMulit != null) {
							callbackMulit.click(isCheckDoorList);
						}
					}

				});
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_main_chooseauthority_multi,
				null);
	}

}
