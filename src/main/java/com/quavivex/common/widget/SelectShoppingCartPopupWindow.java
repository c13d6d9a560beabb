/*
 * A bottom popup that lists chosen materials, with a delete button on each row, clear-all, OK and
 * cancel. It edits the caller's list in place, so removals show up in the caller's data at once.
 * After each delete or clear, changed refreshes the rows and reports the remaining count through
 * the callback. OK and cancel both dismiss first and then notify the callback, if setCallBack
 * supplied one.
 */
package com.quavivex.common.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavivex.app.material.model.Material;
import com.quavivex.base.model.Entity;
import com.quavivex.community.R;

import java.util.ArrayList;

/**
 * 已选物资（底部弹出）。直接改调用方给的列表：删除、清空后用 callBack 报告剩余条数
 */
public class SelectShoppingCartPopupWindow extends PopupWindow {

	/**
	 * The same list object the caller passed in, so every change made here is a change to the
	 * caller's list.
	 */
	private final ArrayList<Material> list;
	/**
	 * Optional; every use checks it for null, so the popup works without one.
	 */
	private SelectShoppingCartCallBack callBack;
	private BaseAdapter adapter;

	public SelectShoppingCartPopupWindow(ArrayList<Material> materialList, final Activity activity) {
		super(activity);
		this.list = materialList;
		View view = LayoutInflater.from(activity).inflate(R.layout.widget_shopping_cart, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.widget_bg)));

		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.widget_shopping_cart_item, parent, false);
				}
				// A row shows the entity's name, or the item's string form for anything that is
				// not an Entity.
				Object item = list.get(position);
				((TextView) convertView.findViewById(R.id.widget_item_text))
						.setText(item instanceof Entity ? ((Entity) item).getName() : String.valueOf(item));
				// The delete listener is set again on every bind, so a recycled row removes the
				// position it currently shows; deleting index 2 from five items leaves four, and
				// changed reports 4.
				convertView.findViewById(R.id.widget_cart_delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						list.remove(position);
						changed(v);
					}
				});
				return convertView;
			}
		};
		((ListView) view.findViewById(R.id.widget_cart_list)).setAdapter(adapter);

		view.findViewById(R.id.widget_cart_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.clear();
				changed(v);
			}
		});
		view.findViewById(R.id.widget_btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss runs before the callback, so the callback sees the popup already closed.
				dismiss();
				if (callBack != null) {
					callBack.onOkListener(v);
				}
			}
		});
		view.findViewById(R.id.widget_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (callBack != null) {
					callBack.onCancelListener(v);
				}
			}
		});
	}

	/**
	 * Redraws the rows from the changed list and passes its new size, boxed into the Object
	 * parameter, to callBack.callBack; clearing reports 0.
	 */
	private void changed(View v) {
		adapter.notifyDataSetChanged();
		if (callBack != null) {
			callBack.callBack(v, list.size());
		}
	}

	public void setCallBack(SelectShoppingCartCallBack callBack) {
		this.callBack = callBack;
	}

	public interface SelectShoppingCartCallBack {
		/**
		 * obj receives the remaining item count as an Integer.
		 */
		void callBack(View v, Object obj);

		void onOkListener(View v);

		void onCancelListener(View v);
	}
}
