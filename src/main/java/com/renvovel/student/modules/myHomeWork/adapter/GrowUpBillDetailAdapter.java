/*
 * Recycler adapter for the list entries of a growth-detail response. It ignores viewType and
 * builds each row as a GrowUpBillDetailViewHolder on the list-bill layout, the same layout
 * GrowListBillAdapter inflates.
 */
package com.renvovel.student.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.holder.GrowUpBillDetailViewHolder;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthDetailResponse;

public class GrowUpBillDetailAdapter extends RecyclerArrayAdapter<GetGrowthDetailResponse.DataBeanX.ListBean> {

    public GrowUpBillDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowUpBillDetailViewHolder(parent,R.layout.item_list_grow_bill);
    }
}
