/*
 * Feeds HonorBean items to the list and builds every row as an HonorViewHolder on pk_item_honor;
 * that holder binds each row.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.HonorBean;
import com.renvovel.student.modules.pk.holder.HonorViewHolder;

/**
 * Honor wall rows, one per game.
 */
public class HonorAdapter extends RecyclerArrayAdapter<HonorBean> {

    public HonorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout.
        return new HonorViewHolder(parent, R.layout.pk_item_honor);
    }
}
