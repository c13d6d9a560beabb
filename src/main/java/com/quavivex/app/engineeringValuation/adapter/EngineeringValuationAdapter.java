/*
 * Shows engineering valuation records as list rows. createCellView inflates the row layout and
 * createCellHolder returns an empty holder. bindData then fills that holder's TextViews from the
 * row view and copies in the record at the given position: its title, creation date, valuation and
 * construction link. bindData casts the holder to EngineeringValuationCellHolder, so it only works
 * with holders made by createCellHolder.
 */
package com.quavivex.app.engineeringValuation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.engineeringValuation.model.EngineeringValuation;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工程估值适配器
 * 
 *
 */
public class EngineeringValuationAdapter extends QuaviVexAdapter {

    /**
     * 构造函数
     * 
     * @param context
     * @param dataList
     */
    public EngineeringValuationAdapter(Context context, ArrayList<?> dataList) {
        super(context, dataList);
    }

    @Override
    protected QuaviVexCellHolder createCellHolder(View cellView) {
        EngineeringValuationCellHolder holder = new EngineeringValuationCellHolder();
        return holder;
    }

    @Override
    protected View bindData(int position, View cellView, ViewGroup parent,
            QuaviVexCellHolder holder) {
        
        // Looks up the four annotated TextViews inside cellView and assigns them to the holder's
        // fields; without this step those fields stay null and the setText calls fail.
        x.view().inject(holder, cellView);
        if (holder != null)
        {
            // dataList comes from the base adapter, and each element must be an
            // EngineeringValuation or this cast throws ClassCastException.
            EngineeringValuation company = (EngineeringValuation) dataList.get(position);

            ((EngineeringValuationCellHolder) holder).title.setText(company.getTitle());
            ((EngineeringValuationCellHolder) holder).createTime.setText(DateUtils.format(company.getCreateTime(), "yyyy.MM.dd"));
            ((EngineeringValuationCellHolder) holder).valuation
                    .setText(company.getValuation() + "");
            ((EngineeringValuationCellHolder) holder).constructionLink.setText(company.getConstructionLink());

        }
        return cellView;
    }

    @Override
    public View createCellView() {
        // With a null root, the inflater ignores the layout params declared on the row layout's
        // root element.
        return mInflater.inflate(R.layout.item_app_engineeringvaluation_list, null);
    }

    /**
     * Its fields are filled by the xUtils injection in bindData, matched by the view ids in the
     * annotations.
     */
    class EngineeringValuationCellHolder extends QuaviVexCellHolder {
        @ViewInject(R.id.tvTitle)
        private TextView title;
        @ViewInject(R.id.tvCreateTime)
        private TextView createTime;
        @ViewInject(R.id.tvValuation)
        private TextView valuation;
        @ViewInject(R.id.tvConstructionLink)
        private TextView constructionLink;
    }
}
