/*
 * Recycler adapter listing DiscussionMemberBean entries. The view type argument is ignored, so
 * every row is an AllDisMemberViewHolder inflated from item_all_member, and binding is left to the
 * base class.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.holder.AllDisMemberViewHolder;

public class AllDisMemberAdapter extends RecyclerArrayAdapter<DiscussionMemberBean> {


    public AllDisMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AllDisMemberViewHolder(viewGroup, R.layout.item_all_member);
    }

}
