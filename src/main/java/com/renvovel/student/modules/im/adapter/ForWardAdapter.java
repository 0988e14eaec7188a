/*
 * Recycler adapter for MessageListBean rows in which each row is a ForwardViewHolder on
 * forward_list_item.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.holder.ForwardViewHolder;

import java.util.List;

public class ForWardAdapter extends RecyclerArrayAdapter<MessageListBean> {
    /**
     * The list reference given to the constructor is handed to every holder, so the holders share
     * it with the caller.
     */
    List<MessageListBean> forwardList;
    public ForWardAdapter(Context context,List<MessageListBean> list) {
        super(context);
        forwardList = list;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ForwardViewHolder(viewGroup, R.layout.forward_list_item,forwardList);
    }
}
