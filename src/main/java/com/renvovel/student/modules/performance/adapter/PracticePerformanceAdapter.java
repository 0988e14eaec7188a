/*
 * Feeds practice-performance beans to a RecyclerArrayAdapter list, giving every
 * PracticePerformanceViewHolder it creates the item_performance layout and the type fixed at
 * construction.
 */
package com.renvovel.student.modules.performance.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.performance.beans.PracticePerformanceBean;
import com.renvovel.student.modules.performance.holder.PracticePerformanceViewHolder;

public class PracticePerformanceAdapter extends RecyclerArrayAdapter<PracticePerformanceBean> {
    /**
     * Forwarded unchanged to each holder created, so all rows of one adapter share it.
     */
    int type;

    public PracticePerformanceAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PracticePerformanceViewHolder(parent, R.layout.item_performance, type);
    }


}
