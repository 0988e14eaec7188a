/*
 * Binds a discussion-group search result. The header image is loaded through the Glide helper into
 * the round image view, and the group name is shown.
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

public class SearchDiscussionViewHolder extends BaseViewHolder<DiscussionBean> {
    CircleImageView iv_head;
    TextView tv_name;
    TextView tv_content;

    public SearchDiscussionViewHolder(ViewGroup parent, @LayoutRes int res) {
        // The child views are looked up once here and reused on every later bind of this holder.
        super(parent, res);
        iv_head = $(R.id.iv_head);
        tv_name = $(R.id.tv_name);
        tv_content = $(R.id.tv_content);
    }

    @Override
    public void setData(DiscussionBean data) {
        super.setData(data);
        ImageLoaderUtils.displayDisHeaderByGlide(getContext(),data.headerUrl,iv_head);
        tv_name.setText(data.dis_name);
    }
}
