/*
 * A bottom popup that shows a title, one tappable row for each string in items, and a cancel
 * button. A row tap reports the row's 1-based position to the listener and leaves the popup open,
 * so the listener decides whether to dismiss. Cancel closes the popup without calling the
 * listener.
 */
package com.quavivex.common.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavivex.community.R;

/**
 * 操作菜单（底部弹出）：点第 i 项回调 onClick(v, i)，i 从 1 开始；关闭由调用方决定
 */
public class SelectMenuPopupWindow extends PopupWindow {

	public SelectMenuPopupWindow(String title, Activity activity, String[] items,
			final OnMenuClickListener listener) {
		super(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.widget_select_menu, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets the back key and taps outside the popup dismiss
		// it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.widget_bg)));

		((TextView) view.findViewById(R.id.widget_menu_title)).setText(title);
		LinearLayout container = (LinearLayout) view.findViewById(R.id.widget_menu_items);
		for (int i = 0; i < items.length; i++) {
			TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.widget_list_item, container, false);
			item.setText(items[i]);
			// Rows are numbered from 1, so items[0] reports flag 1 and items[2] reports flag 3;
			// the final local copy is what each row's listener captures.
			final int flag = i + 1;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v, flag);
				}
			});
			container.addView(item);
		}
		view.findViewById(R.id.widget_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public interface OnMenuClickListener {
		void onClick(View v, int flag);
	}
}
