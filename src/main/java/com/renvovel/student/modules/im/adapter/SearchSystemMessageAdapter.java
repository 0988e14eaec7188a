/*
 * Recycler adapter that lists SystemMessageBean search results, building each row as a
 * SearchSystemMessageViewHolder over item_search_sys_message while RecyclerArrayAdapter stores the
 * items.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.im.holder.SearchSystemMessageViewHolder;

/**
 * 系统消息适配器
 */

public class SearchSystemMessageAdapter extends RecyclerArrayAdapter<SystemMessageBean> {

    public SearchSystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new SearchSystemMessageViewHolder(parent, R.layout.item_search_sys_message);
    }

}
