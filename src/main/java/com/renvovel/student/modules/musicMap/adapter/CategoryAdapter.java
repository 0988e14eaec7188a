/*
 * Feeds server music shop results to a RecyclerArrayAdapter, creating a CategoryHodler with the
 * item_music_category_shop layout and the stored context for every view type.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.modules.musicMap.holder.CategoryHodler;

public class CategoryAdapter extends RecyclerArrayAdapter<MusicShopFromServer.ListBean.ResultsBean> {
    Context context;
    public CategoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHodler(parent, R.layout.item_music_category_shop, context);
    }
}
