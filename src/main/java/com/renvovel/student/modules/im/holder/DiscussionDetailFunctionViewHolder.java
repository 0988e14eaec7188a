/*
 * Binds the function cells of a discussion member grid, chosen by the item view type rather than
 * by the bean, whose data is not used. The plus cell posts a CLICK_PLUS event on the bus when
 * tapped. The minus cell posts CLICK_MINUS only when the holder was built with isCreateUid true;
 * otherwise the cell is hidden. The events carry only the action constant.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.DisDetailClickFunctionEvent;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.adapter.DiscussionDetailAdapter;

public class DiscussionDetailFunctionViewHolder extends BaseViewHolder<DiscussionMemberBean> {

    SimpleDraweeView sdv_dis_member;
    TextView tv_dis_member_name;
    /**
     * Fixed per holder at construction, so the adapter must pass the current value when it creates
     * holders.
     */
    private boolean isCreateUid;

    public DiscussionDetailFunctionViewHolder(ViewGroup viewGroup, @LayoutRes int resId, boolean isCreateUid) {
        super(viewGroup, resId);
        sdv_dis_member = $(R.id.sdv_dis_member);
        tv_dis_member_name = $(R.id.tv_dis_member_name);
        this.isCreateUid = isCreateUid;
    }

    @Override
    public void setData(DiscussionMemberBean item) {
        super.setData(item);
        tv_dis_member_name.setVisibility(View.GONE);
        // View types other than the two function types fall through with only the name hidden.
        switch (getItemViewType()) {
            case DiscussionDetailAdapter.TYPE_FUNCTION_PLUS:
                sdv_dis_member.setBackgroundResource(R.drawable.selector_dis_detail_plus);
                sdv_dis_member.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BusProvider.getBusInstance().post(new DisDetailClickFunctionEvent(DisDetailClickFunctionEvent.CLICK_PLUS));
                    }
                });
                break;
            case DiscussionDetailAdapter.TYPE_FUNCTION_DEL:
                if (!isCreateUid) { // 不是群主
                    // Nothing in this holder sets the view visible again; this is consistent
                    // because the flag cannot change for the holder's lifetime.
                    sdv_dis_member.setVisibility(View.GONE);
                } else {
                    sdv_dis_member.setBackgroundResource(R.drawable.selector_dis_detail_minus);
                    sdv_dis_member.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BusProvider.getBusInstance().post(new DisDetailClickFunctionEvent(DisDetailClickFunctionEvent.CLICK_MINUS));
                        }
                    });
                }
                break;
        }
    }
}
