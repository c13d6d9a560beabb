/*
 * Shows each CheckQrCode invitation as a row with name, reason, a time and date taken from
 * usingAt, a phone area and a VIP badge. The phone area is tagged with the row's holder and given
 * the adapter as its click listener. The badge is shown only when the record's type equals the
 * literal compared in bindData.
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
 * 邀请信息
 */
public class InvitationAdapter extends QuaviVexAdapter {
	class InvitationCellHolder extends QuaviVexCellHolder {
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

		/**
		 * Tappable phone area whose click goes to the adapter's own listener.
		 */
		@ViewInject(R.id.layout_phone)
		private LinearLayout layout_phone;
	}

	public InvitationAdapter(Context c, ArrayList<?> dataList) {
		super(c, dataList);
	}

	public InvitationAdapter(Context c, ArrayList<?> dataList,
			Callback callback) {
		super(c, dataList, callback);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		InvitationCellHolder holder = new InvitationCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		x.view().inject(h, cellView);
		if (h != null) {
			// Appending "" makes a null name or reason show as the text "null", never as an empty
			// view.
			CheckQrCode cqc = (CheckQrCode) dataList.get(position);
			((InvitationCellHolder) h).tvName
					.setText(cqc.getName() + "");
			((InvitationCellHolder) h).tvRemark.setText(cqc
					.getReson() + "");
			// Time and date both come from usingAt, in two patterns. Without a usingAt both views
			// are cleared.
			if (cqc.getUsingAt() != null) {
				((InvitationCellHolder) h).tvTime.setText(DateUtils.format(
						cqc.getUsingAt(), "hh:mm aa"));
				((InvitationCellHolder) h).tvDate.setText(DateUtils.format(
						cqc.getUsingAt(), "yyyy.MM.dd"));
			} else {
				((InvitationCellHolder) h).tvTime.setText("");
				((InvitationCellHolder) h).tvDate.setText("");
			}
			((InvitationCellHolder) h).layout_phone.setTag(h);
			((InvitationCellHolder) h).layout_phone.setOnClickListener(this);
			// A null type leaves the badge visibility as the recycled row last had it. Any other
			// non-null type hides the badge.
			if (cqc.getType() != null) {
				((InvitationCellHolder) h).ivVip.setVisibility(cqc.getType().equals("贵宾访客") ? View.VISIBLE : View.GONE);
			}
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_community_invitation_list, null);
	}

}
