/*
 * Recycler adapter for a discussion list that mixes title rows and discussion rows, choosing
 * between them by each bean's isTitle flag. Unknown type codes get a discussion row, and
 * getPosition finds an entry by its id.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.holder.DiscussionListViewHolder;
import com.renvovel.student.modules.im.holder.DiscussionTitleViewHolder;

public class DiscussionListAdapter extends RecyclerArrayAdapter<DiscussionBean> {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    public DiscussionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {

        switch (i) {
            case TYPE_TITLE:
                return new DiscussionTitleViewHolder(viewGroup, R.layout.item_discussion_title);
            case TYPE_CONTENT:
                return new DiscussionListViewHolder(viewGroup, R.layout.discussion_list_item);
        }
        return new DiscussionListViewHolder(viewGroup, R.layout.discussion_list_item);
    }

    @Override
    public int getPosition(DiscussionBean s) {
        int count = getCount();
        // Searches backwards, so the last entry with an equal id is returned, or -1 if none
        // matches.
        for (int i = count - 1; i >= 0; i--) {
            if (s.id.equals(getItem(i).id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getViewType(int position) {
        // The type comes from the item one before the given position, so position 3 reads the
        // isTitle flag of item 2.
        DiscussionBean item = getItem(position - 1);
        if (item.isTitle) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }
}
