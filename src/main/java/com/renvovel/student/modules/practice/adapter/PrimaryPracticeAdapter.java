/*
 * RecyclerView adapter over plain strings; every row is a PrimaryPracticeViewHolder inflated from
 * item_primary_pracitce, and that holder together with the base adapter handles binding the text.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.holder.PrimaryPracticeViewHolder;

public class PrimaryPracticeAdapter extends RecyclerArrayAdapter<String> {
    public PrimaryPracticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrimaryPracticeViewHolder(parent, R.layout.item_primary_pracitce);
    }
}
