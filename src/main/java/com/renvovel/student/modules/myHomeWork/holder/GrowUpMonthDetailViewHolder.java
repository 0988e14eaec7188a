/*
 * Binds one monthly growth entry: tv_time shows the start and end times joined by "-", and
 * tv_growth shows the growth value as returned. Unlike the other holders, nothing is checked for
 * emptiness first.
 */
package com.renvovel.student.modules.myHomeWork.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public class GrowUpMonthDetailViewHolder extends BaseViewHolder<GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean> {
    TextView tv_growth = $(R.id.tv_growth);
    TextView tv_time = $(R.id.tv_time);

    public GrowUpMonthDetailViewHolder(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
    }

    @Override
    public void setData(GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean data) {
        super.setData(data);
        // If either getter returns a null String, string concatenation prints it as "null", for
        // example "null-B".
        tv_time.setText(data.getStart_time() + "-" + data.getEnd_time());
        tv_growth.setText(data.getGrow_val());
    }
}
