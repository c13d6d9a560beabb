/*
 * A titleless dialog that lists entities by getName. Tapping a row passes that entity to the
 * select listener, if one is set, and then closes the dialog. setData swaps in the caller's list
 * and calls reflush, which notifies the adapter. A caller that later edits the list it passed must
 * call reflush itself. Until setData is called, the list is an empty one created here.
 */
package com.quavivex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivex.base.model.Entity;
import com.quavivex.community.R;

import java.util.ArrayList;

/**
 * 选择框：按 getName() 列出各项，点一项回调 onSelect 并关闭
 */
public class ZtChooseDialog<T extends Entity> extends Dialog {

	/**
	 * Replaced by setData rather than copied; the adapter and the click handler both read
	 * whichever list is current.
	 */
	private ArrayList<T> data = new ArrayList<T>();
	private SelectListener<T> selectListener;
	private BaseAdapter adapter;

	public ZtChooseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_choose_dialog);
		// A transparent window background means only the layout's own drawing shows around the
		// content.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public Object getItem(int position) {
				return data.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.widget_list_item, parent, false);
				}
				((TextView) convertView).setText(data.get(position).getName());
				return convertView;
			}
		};
		ListView listView = (ListView) findViewById(R.id.widget_choose_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (selectListener != null) {
					// The list view has no header rows, so the click position indexes data
					// directly.
					selectListener.onSelect(data.get(position));
				}
				dismiss();
			}
		});
	}

	public void setData(ArrayList<T> data) {
		this.data = data;
		reflush();
	}

	public void setSelectListener(SelectListener<T> selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * 数据变化后重画列表
	 */
	public void reflush() {
		adapter.notifyDataSetChanged();
	}

	public interface SelectListener<T> {
		void onSelect(T obj);
	}
}
