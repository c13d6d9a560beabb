/*
 * Bottom popup listing either the provinces of a fixed table or the cities of one province;
 * picking a row closes the popup and hands its text to the listener set with setOnCityListener.
 * Without a listener a pick only closes it, and the cancel button just closes it.
 */
package com.quavivex.common.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quavivex.community.R;

/**
 * 省份/城市选择（底部弹出），用内置的简短地区表
 */
public class CityPopWindow extends PopupWindow {

	private static final String[] PROVINCES = { "北京市", "上海市", "天津市", "重庆市", "福建省", "广东省",
			"浙江省", "江苏省", "四川省", "湖北省" };

	/**
	 * Row i holds the cities of PROVINCES[i], so both arrays must keep the same order and length.
	 */
	private static final String[][] CITIES = {
			{ "北京市" },
			{ "上海市" },
			{ "天津市" },
			{ "重庆市" },
			{ "福州市", "厦门市", "泉州市", "漳州市", "莆田市" },
			{ "广州市", "深圳市", "珠海市", "东莞市", "佛山市" },
			{ "杭州市", "宁波市", "温州市", "绍兴市" },
			{ "南京市", "苏州市", "无锡市", "常州市" },
			{ "成都市", "绵阳市", "宜宾市" },
			{ "武汉市", "宜昌市", "襄阳市" } };

	private PopCityWindow listener;

	/** 选省份 */
	public CityPopWindow(Activity activity) {
		this(activity, PROVINCES);
	}

	/** 选该省的城市，省份不在表中时列表为空 */
	public CityPopWindow(Activity activity, String province) {
		this(activity, citiesOf(province));
	}

	/**
	 * items is final so the click handler can read the tapped row's text by its position.
	 */
	private CityPopWindow(Activity activity, final String[] items) {
		super(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.widget_city_pop, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background, so the back key and taps outside
		// close the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.widget_bg)));

		ListView listView = (ListView) view.findViewById(R.id.widget_city_list);
		listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.widget_list_item, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				dismiss();
				if (listener != null) {
					listener.SaveData(items[position]);
				}
			}
		});
		view.findViewById(R.id.widget_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Exact text match on the province name; 福建省 returns its five cities, and an unknown or null
	 * name gives an empty list.
	 */
	private static String[] citiesOf(String province) {
		for (int i = 0; i < PROVINCES.length; i++) {
			if (PROVINCES[i].equals(province)) {
				return CITIES[i];
			}
		}
		return new String[0];
	}

	public void setOnCityListener(PopCityWindow listener) {
		this.listener = listener;
	}

	public interface PopCityWindow {
		void SaveData(String str);
	}
}
