/*
 * Recycler adapter for NewFriendBean items, building each row as a NewFriendViewHolder over
 * item_new_friend_list while RecyclerArrayAdapter stores the list.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.NewFriendBean;
import com.renvovel.student.modules.im.holder.NewFriendViewHolder;

public class NewFriendAdapter extends RecyclerArrayAdapter<NewFriendBean> {

    public NewFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The same holder and layout are used whatever the viewType.
        return new NewFriendViewHolder(parent, R.layout.item_new_friend_list);
    }
}
