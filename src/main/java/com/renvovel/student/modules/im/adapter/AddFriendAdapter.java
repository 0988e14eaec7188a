/*
 * Recycler adapter for AddFriendBean rows in which every row has the same type and is created as
 * an AddFriendViewHolder on the add_friend_item layout.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.AddFriendBean;
import com.renvovel.student.modules.im.holder.AddFriendViewHolder;

public class AddFriendAdapter extends RecyclerArrayAdapter<AddFriendBean> {


    /**
     * Kept because this holder's constructor takes a Context, unlike most holders in this package.
     */
    Context context;

    public AddFriendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AddFriendViewHolder(context, viewGroup, R.layout.add_friend_item);
    }


}
