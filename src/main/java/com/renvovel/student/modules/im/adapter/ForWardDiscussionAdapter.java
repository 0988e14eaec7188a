/*
 * Recycler adapter listing DiscussionBean entries. Each row is a ForwardDiscussionViewHolder
 * inflated from forward_discussion_list_item, whatever its view type.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.holder.ForwardDiscussionViewHolder;

public class ForWardDiscussionAdapter  extends  RecyclerArrayAdapter<DiscussionBean>{
    public ForWardDiscussionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ForwardDiscussionViewHolder(viewGroup, R.layout.forward_discussion_list_item);
    }
}
