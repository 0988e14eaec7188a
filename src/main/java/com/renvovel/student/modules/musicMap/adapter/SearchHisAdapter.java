/*
 * Lists saved shop search history entries through RecyclerArrayAdapter and provides only the row
 * holder.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.SearchShopHisBean;
import com.renvovel.student.modules.musicMap.holder.SearchHisHodler;

public class SearchHisAdapter  extends RecyclerArrayAdapter<SearchShopHisBean> {

    public SearchHisAdapter(Context context) {
        super(context);

    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the search history layout. Unlike SearchAdapter,
        // no context is passed to the holder.
        return new SearchHisHodler(parent, R.layout.item_search_history);
    }
}
