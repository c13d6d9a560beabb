/*
 * Shows each CheckQrCode visitor record as a row with name, reason, a time and date from sendTime,
 * a phone area and a VIP badge. It is built like InvitationAdapter and differs in the timestamp it
 * reads and the layout it inflates. The phone area is tagged with its holder and given the adapter
 * as click listener.
 */
package com.quavivex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.CheckQrCode;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 访客信息
 */
public class VisitorAdapter extends QuaviVexAdapter {
	class VisitorCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName)
		private TextView tvName;
		@ViewInject(R.id.tvTime)
		private TextView tvTime;
		@ViewInject(R.id.tvDate)
		private TextView tvDate;
		@ViewInject(R.id.tvRemark)
		private TextView tvRemark;
		@ViewInject(R.id.ivVip)
		private ImageView ivVip;
		@ViewInject(R.id.layout_phone)
		private LinearLayout layout_phone;
	}

	public VisitorAdapter(Context c, ArrayList<?> dataList) {
		super(c, dataList);
	}

	public VisitorAdapter(Context c, ArrayList<?> dataList, Callback callback) {
		super(c, dataList, callback);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		VisitorCellHolder holder = new VisitorCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		x.view().inject(h, cellView);
		if (h != null) {
			// Name and reason have "" appended, so a null value shows as the text "null".
			CheckQrCode cqc = (CheckQrCode) dataList.get(position);
			((VisitorCellHolder) h).tvName.setText(cqc.getName() + "");
			((VisitorCellHolder) h).tvRemark.setText(cqc.getReson() + "");
			// Unlike InvitationAdapter, time and date come from sendTime, in two patterns. Without
			// a sendTime both views are cleared.
			if (cqc.getSendTime() != null) {
				((VisitorCellHolder) h).tvTime.setText(DateUtils.format(
						cqc.getSendTime(), "hh:mm aa"));
				((VisitorCellHolder) h).tvDate.setText(DateUtils.format(
						cqc.getSendTime(), "yyyy.MM.dd"));
			} else {
				((VisitorCellHolder) h).tvTime.setText("");
				((VisitorCellHolder) h).tvDate.setText("");
			}
			((VisitorCellHolder) h).layout_phone.setTag(h);
			((VisitorCellHolder) h).layout_phone.setOnClickListener(this);
			// With a null type the badge keeps whatever visibility the reused row had. Any other
			// non-null type hides it.
			if (cqc.getType() != null) {
				((VisitorCellHolder) h).ivVip.setVisibility(cqc.getType().equals("贵宾访客") ? View.VISIBLE : View.GONE);
			}
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_community_visitor_list, null);
	}

	/**
	 * Held only through setI and getI. bindData does not read it.
	 */
	private int i;

	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}

}
