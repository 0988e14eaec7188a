/*
 * Recycler adapter for GrawUpImageBean items, each shown by a GrawItemImageViewHolder inflated
 * from item_graw_up_image, with item storage provided by RecyclerArrayAdapter.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.GrawUpImageBean;
import com.renvovel.student.modules.archive.holders.GrawItemImageViewHolder;

public class GrawUpImageAdapter extends RecyclerArrayAdapter<GrawUpImageBean> {
    public GrawUpImageAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrawItemImageViewHolder(parent, R.layout.item_graw_up_image);
    }
}
