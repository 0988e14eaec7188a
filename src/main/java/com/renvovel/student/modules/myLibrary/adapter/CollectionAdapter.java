/*
 * Adapter for a list of PracticeBean items that builds each row as a CollectionViewHolder from the
 * item_collection layout, passing along the stype given at construction so every row gets the same
 * subject label.
 */
package com.renvovel.student.modules.myLibrary.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.myLibrary.holder.CollectionViewHolder;
import com.renvovel.student.modules.practice.beans.PracticeBean;

public class CollectionAdapter extends RecyclerArrayAdapter<PracticeBean> {

    int stype;
    public CollectionAdapter(Context context,int stype) {
        super(context);
        this.stype=stype;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(parent,R.layout.item_collection,stype);
    }
}
