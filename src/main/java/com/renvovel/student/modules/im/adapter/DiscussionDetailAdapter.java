/*
 * Recycler adapter for discussion members in which ordinary members and function-button entries
 * share one list. getViewType maps each DiscussionMemberBean to a type constant, and
 * OnCreateViewHolder builds a member holder or a function holder, both on item_dis_detail.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.holder.DiscussionDetailFunctionViewHolder;
import com.renvovel.student.modules.im.holder.DiscussionDetailViewHolder;

public class DiscussionDetailAdapter extends RecyclerArrayAdapter<DiscussionMemberBean> {
    /**
     * Passed to every function-button holder; it plays no part in choosing view types.
     */
    private boolean isCreateUid;
    public static final int TYPE_FUNCTION_PLUS=2;
    public static final int TYPE_FUNCTION_DEL=3;

    public static final int TYPE_NORMAL = 1;
    public DiscussionDetailAdapter(Context context,boolean isCreateUid) {
        super(context);
        this.isCreateUid=isCreateUid;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case TYPE_NORMAL:
                return new DiscussionDetailViewHolder(viewGroup, R.layout.item_dis_detail);
            case TYPE_FUNCTION_PLUS:
            case TYPE_FUNCTION_DEL:
                return new DiscussionDetailFunctionViewHolder(viewGroup, R.layout.item_dis_detail,isCreateUid);
        }
        // Unknown type codes fall back to the ordinary member holder.
        return new DiscussionDetailViewHolder(viewGroup, R.layout.item_dis_detail);
    }
    @Override
    public int getViewType(int position) {
      DiscussionMemberBean bean=  getItem(position);
        if (bean.isFunctionBtn) {
            // Function entries with type 2 become the delete button; any other type, such as 1,
            // becomes the add button.
            switch (bean.type) {
                case 2:
                    return TYPE_FUNCTION_DEL;
                default:
                    return TYPE_FUNCTION_PLUS;
            }
        } else {
            return TYPE_NORMAL;
        }
    }
}
