/*
 * Binds a section header whose text depends on titleType: 0 gives the multi-person chat title and
 * 1 gives the my-class title.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.DiscussionBean;

public class DiscussionTitleViewHolder extends BaseViewHolder<DiscussionBean> {

    TextView tv_dis_title;

    public DiscussionTitleViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        tv_dis_title = $(R.id.tv_dis_title);
    }

    @Override
    public void setData(DiscussionBean item) {
        super.setData(item);
        // Any other titleType leaves the text unchanged, so a recycled holder keeps its previous
        // title.
        switch (item.titleType) {
            case 0:
                tv_dis_title.setText("多人聊天");
                break;
            case 1:
                tv_dis_title.setText("我的班级");
                break;
        }
    }
}
