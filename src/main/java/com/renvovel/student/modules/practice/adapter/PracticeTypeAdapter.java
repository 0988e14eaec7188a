/*
 * RecyclerView adapter listing PracticeTypeBean items; every row, whatever its viewType, is a
 * PracticeTypeViewHolder inflated from item_practice_select, with binding left to that holder and
 * the base adapter.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.PracticeTypeBean;
import com.renvovel.student.modules.practice.holder.PracticeTypeViewHolder;

public class PracticeTypeAdapter extends RecyclerArrayAdapter<PracticeTypeBean> {
    public PracticeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PracticeTypeViewHolder(parent, R.layout.item_practice_select);
    }
}
