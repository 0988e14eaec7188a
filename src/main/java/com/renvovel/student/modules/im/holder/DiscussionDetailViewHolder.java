/*
 * Binds one discussion member cell. The avatar is loaded through ImageLoaderUtils.displayBySex
 * with the member's sex passed as a string. The label comes from StringUtils.getDisMemberName.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class DiscussionDetailViewHolder extends BaseViewHolder<DiscussionMemberBean> {

    SimpleDraweeView sdv_dis_member;
    TextView tv_dis_member_name;

    public DiscussionDetailViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        sdv_dis_member = $(R.id.sdv_dis_member);
        tv_dis_member_name = $(R.id.tv_dis_member_name);
    }

    @Override
    public void setData(DiscussionMemberBean item) {
        super.setData(item);
        // Marks the holder non-recyclable, so RecyclerView does not put it back into the view pool
        // when it goes off screen and creates a new holder for the next member cell instead.
        setIsRecyclable(false);
        ImageLoaderUtils.displayBySex(getContext(),sdv_dis_member,item.head_img, String.valueOf(item.sex));
        tv_dis_member_name.setText(StringUtils.getDisMemberName(item));
    }
}
