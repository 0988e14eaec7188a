/*
 * Binds a friend search result, showing a display name, the school line and an avatar loaded from
 * URL and gender.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class SearchFriendViewHolder extends BaseViewHolder<FriendsBean> {
    SimpleDraweeView sdv_head;
    TextView tv_name;
    TextView tv_content;

    public SearchFriendViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_name = $(R.id.tv_name);
        sdv_head = $(R.id.sdv_head);
        tv_content = $(R.id.tv_content);
    }

    @Override
    public void setData(FriendsBean data) {
        super.setData(data);
        // A non-empty remark name takes precedence over the friend's own name. For example, an
        // empty remark with the name set shows the name.
        tv_name.setText(StringUtils.isEmpty(data.getMark_name()) ? data.getFriend_name() : data.getMark_name());
        tv_content.setText(data.getSchool());
        // Gender and URL both go to the avatar helper, which loads into the drawee view.
        ImageLoaderUtils.dealPhoto(getContext(),data.getGender(),data.getUrl(),sdv_head);
    }
}
