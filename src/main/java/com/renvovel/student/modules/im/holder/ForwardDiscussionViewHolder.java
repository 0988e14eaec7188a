/*
 * Binds a discussion as a forwarding target. It shows the discussion's name and loads its header
 * image through ImageLoaderUtils.displayDisHeaderByGlide.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.utils.ImageLoaderUtils;

public class ForwardDiscussionViewHolder extends BaseViewHolder<DiscussionBean> {


    TextView name_text;
    CircleImageView sdv_head;


    public ForwardDiscussionViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        name_text = $(R.id.name_text);
        sdv_head = $(R.id.sdv_head);
    }

    @Override
    public void setData(DiscussionBean item) {
        super.setData(item);
        name_text.setText(item.dis_name);
        ImageLoaderUtils.displayDisHeaderByGlide(getContext(),item.headerUrl,sdv_head);

    }
}
