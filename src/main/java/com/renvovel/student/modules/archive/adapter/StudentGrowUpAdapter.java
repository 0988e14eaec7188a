/*
 * Recycler adapter for StudentGrowUpBean entries; each row is a StudentGrowUpViewHolder inflated
 * from item_grow_up_new.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.StudentGrowUpBean;
import com.renvovel.student.modules.archive.holders.StudentGrowUpViewHolder;

/**
 * @decrebe 成长时间轴
 */
public class StudentGrowUpAdapter extends RecyclerArrayAdapter<StudentGrowUpBean> {

    /**
     * Set once in the constructor and passed to every holder, so all rows of one adapter share the
     * same value.
     */
    private int type;

    public StudentGrowUpAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentGrowUpViewHolder(parent, R.layout.item_grow_up_new, type);
    }
}
