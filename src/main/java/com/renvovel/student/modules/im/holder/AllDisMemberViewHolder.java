/*
 * Binds one discussion-group member row: the display name from StringUtils.getDisMemberName and an
 * avatar chosen by sex, with the secondary text always hidden.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class AllDisMemberViewHolder extends BaseViewHolder<DiscussionMemberBean>
{
    TextView tv_name, catalog, tv_content;
    SimpleDraweeView sdv_head;

    public AllDisMemberViewHolder(ViewGroup parent, @LayoutRes int res)
    {
        super(parent, res);
        tv_name = $(R.id.tv_name);
        catalog = $(R.id.catalog);
        tv_content = $(R.id.tv_content);
        sdv_head = $(R.id.sdv_head);

    }

    @Override
    public void setData(DiscussionMemberBean data)
    {
        super.setData(data);
        // This is called on every bind, so the RecyclerView will not reuse this holder for another
        // position.
        setIsRecyclable(false);
        tv_content.setVisibility(View.GONE);
        tv_name.setText(StringUtils.getDisMemberName(data));
        // sex is converted to a String because displayBySex takes it in that form.
        ImageLoaderUtils.displayBySex(getContext(), sdv_head, data.head_img, String.valueOf(data.sex));
    }
}
