/*
 * Turns a list of SafetyLog items into rows showing check time, check point and measures. The base
 * adapter is given the data list. createCellView inflates a row, createCellHolder supplies an
 * empty holder, and bindData fills that holder's views from the item at the position.
 */
package com.quavivex.app.safety.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.safety.model.SafetyLog;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SafetyLogAdapter extends QuaviVexAdapter {

    public SafetyLogAdapter(Context c, ArrayList<?> dataList) {
        super(c, dataList);
    }

    public SafetyLogAdapter(Context c, ArrayList<?> dataList, QuaviVexAdapter.Callback callback) {
        super(c, dataList, callback);
    }

    @Override
    public View createCellView() {
        // Inflated with a null parent, so the row root's layout parameters from XML are not
        // applied against the list.
        return mInflater.inflate(R.layout.item_app_safetylog_list, null);
    }

    @Override
    protected QuaviVexAdapter.QuaviVexCellHolder createCellHolder(View convertView) {
        MyWorkCellHolder viewHolder = new MyWorkCellHolder();
        return viewHolder;
    }

    class MyWorkCellHolder extends QuaviVexAdapter.QuaviVexCellHolder {

        @ViewInject(R.id.tvCheckTime)
        private TextView tvCheckTime;

        @ViewInject(R.id.tvCheckPoint)
        private TextView tvCheckPoint;

        @ViewInject(R.id.tvMeasures)
        private TextView tvMeasures;

    }

    @Override
    protected View bindData(int position, View convertView, ViewGroup parent, QuaviVexAdapter.QuaviVexCellHolder h) {
        // The holder's annotated views are looked up in convertView on every bind, before the item
        // is read. Items must be SafetyLog, since the cast is unchecked.
        x.view().inject(h, convertView);

        if (h != null) {

            SafetyLog sa = (SafetyLog) dataList.get(position);

            ((MyWorkCellHolder) h).tvCheckTime.setText(DateUtils.getLongDate(sa.getCheckTime()));
            ((MyWorkCellHolder) h).tvCheckPoint.setText(sa.getCheckPoint());
            ((MyWorkCellHolder) h).tvMeasures.setText(sa.getMeasures());
        }

        return convertView;
    }

}
