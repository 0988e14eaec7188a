/*
 * Recycler adapter for MessageListBean entries. Each MessageListViewHolder is given this adapter
 * and the context, and item positions are looked up by id.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.holder.MessageListViewHolder;

public class MessageListAdapter extends RecyclerArrayAdapter<MessageListBean> {
    Context context;

    public MessageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageListViewHolder(parent, R.layout.item_message_list, this, context);
    }

    /**
     * Finds an item by its id rather than by reference, scanning from the end so the last match
     * wins. With ids a, b, a and an item whose id is a, it returns 2; it returns -1 when nothing
     * matches.
     */
    @Override
    public int getPosition(MessageListBean item) {
        for (int i = getCount() - 1; i >= 0; i--) {
            if (item.id.equals(getItem(i).id)) {
                return i;
            }
        }
        return -1;
    }
}
