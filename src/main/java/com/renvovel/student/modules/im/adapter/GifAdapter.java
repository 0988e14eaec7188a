/*
 * Recycler adapter for PackageBean items that shows each row through a GifTabViewHolder built on
 * chat_gif_tab_item_layout, while RecyclerArrayAdapter holds the item list.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.PackageBean;
import com.renvovel.student.modules.im.holder.GifTabViewHolder;

public class GifAdapter extends RecyclerArrayAdapter<PackageBean> {
    Context context;

    public GifAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout.
        return new GifTabViewHolder(parent, R.layout.chat_gif_tab_item_layout);
    }
}
