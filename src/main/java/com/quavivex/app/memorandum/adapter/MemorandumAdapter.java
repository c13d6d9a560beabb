/*
 * Binds a list of Memorandum objects to list rows. createCellView inflates the row layout,
 * createCellHolder supplies an empty holder, and bindData fills that holder for one position.
 * bindData first injects the row's child views into the holder with xUtils. It then writes the
 * memo's date as "MM.dd", its weather, title, creator and creation time as "yyyy.MM.dd", and picks
 * a weather icon from the weather text.
 */
package com.quavivex.app.memorandum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.app.memorandum.model.Memorandum;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemorandumAdapter extends QuaviVexAdapter {

	/**
	 * dataList is handed to the base adapter, and bindData later reads it by position, so every
	 * element must be a Memorandum or the cast there fails.
	 */
	public MemorandumAdapter(Context c, ArrayList<?> dataList) { 
		super(c, dataList); 
	} 

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) { 
		MemorandumCellHolder holder = new MemorandumCellHolder(); 
		return holder; 
	} 

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent, QuaviVexCellHolder holder) { 
		// Injection runs on every bind, so the holder's fields always point at the children of the
		// cellView being bound, even when a holder is reused.
		x.view().inject(holder, cellView);
		if (holder != null) {
			Memorandum memorandum = (Memorandum) dataList.get(position);
			((MemorandumCellHolder)holder).tv_date.setText(DateUtils.format(memorandum.getDate(), "MM.dd"));
			((MemorandumCellHolder)holder).tv_weather.setText(memorandum.getWeather());
			((MemorandumCellHolder)holder).tv_title.setText(memorandum.getTitle());
			((MemorandumCellHolder)holder).tv_creator.setText(memorandum.getCreator());
			((MemorandumCellHolder)holder).tv_createTime.setText(DateUtils.format(memorandum.getCreateTime(), "yyyy.MM.dd"));
			
			((MemorandumCellHolder)holder).im_weather.setBackgroundResource(0);
			//根据天气选择图标
			if(memorandum.getWeather().equals("晴"))
				((MemorandumCellHolder)holder).im_weather.setBackgroundResource(R.drawable.weather01);
			// These are exact string matches, so only these four weather values get an icon. Any
			// other value leaves the background cleared.
			if(memorandum.getWeather().equals("阴"))
				((MemorandumCellHolder)holder).im_weather.setBackgroundResource(R.drawable.weather02);
			// The checks are separate ifs, not else-if, but the four strings differ, so at most
			// one matches: for example "雨" sets only weather03.
			if(memorandum.getWeather().equals("雨"))
				((MemorandumCellHolder)holder).im_weather.setBackgroundResource(R.drawable.weather03);
			if(memorandum.getWeather().equals("多云"))
				((MemorandumCellHolder)holder).im_weather.setBackgroundResource(R.drawable.weather04);
		}

		return cellView;
	}

	@Override
	public View createCellView() {

		// Inflating with a null root means the inflater builds no LayoutParams from the layout_*
		// attributes on the row layout's root element.
		return mInflater.inflate(R.layout.item_app_memorandum_item, null); 
	}
	class MemorandumCellHolder extends QuaviVexCellHolder {
		//初始化控件
		@ViewInject(R.id.tv_date)
		private TextView tv_date;
		@ViewInject(R.id.tv_weekday)
		private TextView tv_weekday;
		@ViewInject(R.id.tv_weather)
		private TextView tv_weather;
		@ViewInject(R.id.tv_title)
		private TextView tv_title;
		@ViewInject(R.id.tv_creator)
		private TextView tv_creator;
		@ViewInject(R.id.tv_createTime)
		private TextView tv_createTime;
		@ViewInject(R.id.im_weather)
		private ImageView im_weather;
		

	}
}
