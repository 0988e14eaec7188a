/*
 * Recycler adapter that lists DiscussionBean search results, building each row as a
 * SearchDiscussionViewHolder over discussion_list_item on top of RecyclerArrayAdapter.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.holder.SearchDiscussionViewHolder;

public class SearchDiscussionAdapter extends RecyclerArrayAdapter<DiscussionBean> {

    public SearchDiscussionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses this one layout.
        return new SearchDiscussionViewHolder(parent, R.layout.discussion_list_item);
    }
}
