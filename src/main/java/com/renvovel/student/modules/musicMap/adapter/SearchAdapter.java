/*
 * Connects music shop search results to a RecyclerArrayAdapter and supplies only the row holder;
 * the base class keeps the items.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.modules.musicMap.holder.SearchHodler;

public class SearchAdapter extends RecyclerArrayAdapter<MusicShopFromServer.ListBean.ResultsBean> {

    Context context;

    public SearchAdapter(Context context) {
        super(context);
        this.context = context;
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout. The stored context is passed to the
        // holder along with the parent.
        return new SearchHodler( context,parent, R.layout.item_music_search_shop);
    }


}
