/*
 * Recycler adapter for the month entries of a yearly growth-detail response. Whatever the
 * viewType, each row gets a GrowUpMonthDetailViewHolder on the year-detail item layout, and the
 * holder does the binding.
 */
package com.renvovel.student.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.holder.GrowUpMonthDetailViewHolder;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public class GrowUpMonthDetailAdapter extends RecyclerArrayAdapter<GetGrowthYearDetailResponse.DataBeanX.GrowMonthBean> {
    public GrowUpMonthDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowUpMonthDetailViewHolder(parent, R.layout.item_list_grow_year_detail);
    }
}
