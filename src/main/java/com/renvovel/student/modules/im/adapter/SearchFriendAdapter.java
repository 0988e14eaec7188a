/*
 * Recycler adapter that lists FriendsBean search results, creating each row as a
 * SearchFriendViewHolder over item_search_friend while RecyclerArrayAdapter holds the data.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.holder.SearchFriendViewHolder;

public class SearchFriendAdapter extends RecyclerArrayAdapter<FriendsBean> {
    Context context;

    public SearchFriendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is not given the stored context; it receives only the parent and the layout.
        return new SearchFriendViewHolder(parent, R.layout.item_search_friend);
    }
}
