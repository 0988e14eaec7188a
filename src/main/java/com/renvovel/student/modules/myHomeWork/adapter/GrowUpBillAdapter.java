/*
 * Recycler adapter for growth-bill beans whose row holders are built from one layout and all given
 * the type fixed at construction. One adapter instance therefore renders its rows in a single
 * mode.
 */
package com.renvovel.student.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.bean.GrowUpBillBean;
import com.renvovel.student.modules.myHomeWork.holder.GrowUpBillViewHolder;

public class GrowUpBillAdapter extends RecyclerArrayAdapter<GrowUpBillBean> {

    /**
     * Set once in the constructor and passed unchanged to every holder created.
     */
    private int type;

    public GrowUpBillAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowUpBillViewHolder(parent, R.layout.item_grow_bill_layout, type);
    }
}
