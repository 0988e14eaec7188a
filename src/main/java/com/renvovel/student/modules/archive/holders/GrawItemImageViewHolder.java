/*
 * Shows one growth image in a Fresco SimpleDraweeView, requesting a size-specific variant of the
 * image URL.
 */
package com.renvovel.student.modules.archive.holders;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.GrawUpImageBean;
import com.renvovel.student.utils.DisplayUtil;

public class GrawItemImageViewHolder extends BaseViewHolder<GrawUpImageBean> {

    SimpleDraweeView image;

    public GrawItemImageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

        image = $(R.id.image);

    }

    @Override
    public void setData(GrawUpImageBean data) {
        super.setData(data);

        // The URL is the base path plus "_<w>x<h>.jpg", with w and h set to 100dp and 60dp in
        // pixels. At a density of 2, that gives "<image>_200x120.jpg".
        image.setImageURI(Uri.parse(data.image + "_" + DisplayUtil.dp2px(getContext(), 100) + "x" + DisplayUtil.dp2px(getContext(), 60)+".jpg"));

    }
}
