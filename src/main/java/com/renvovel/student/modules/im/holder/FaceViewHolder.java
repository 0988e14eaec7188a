/*
 * Binds one face cell. FaceBean.index holds a drawable resource id, and -1 marks an empty slot
 * whose whole item view is hidden.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.FaceBean;

public class FaceViewHolder extends BaseViewHolder<FaceBean> {

    ImageView iv_face;

    public FaceViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        iv_face = $(R.id.iv_face);
    }

    @Override
    public void setData(FaceBean item) {
        super.setData(item);
        if (item.index == -1) itemView.setVisibility(View.GONE);
        else {
            // Visibility is reset because a recycled holder may have been hidden for an empty
            // slot.
            itemView.setVisibility(View.VISIBLE);
            iv_face.setImageResource(item.index);
        }
    }
}
