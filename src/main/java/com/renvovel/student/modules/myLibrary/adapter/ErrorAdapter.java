/*
 * Adapter for PracticeBean rows that creates an ErrorViewHolder for each row with the
 * item_collection layout and the stype fixed at construction; viewType is ignored, so all rows
 * share one holder type.
 */
package com.renvovel.student.modules.myLibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.myLibrary.holder.ErrorViewHolder;
import com.renvovel.student.modules.practice.beans.PracticeBean;

public class ErrorAdapter extends RecyclerArrayAdapter<PracticeBean> {
    int stype;
    public ErrorAdapter(Context context,int stype) {
        super(context);
        this.stype=stype;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ErrorViewHolder(parent,R.layout.item_collection,stype);
    }
}
