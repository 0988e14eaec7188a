/*
 * Binds a collected expression into a selectable cell of the delete grid. The checkbox mirrors the
 * bean's checked int, where 0 is unchecked and any other value is checked. Each later toggle
 * writes 1 or 0 back into the bean. Tapping the image forwards to the checkbox, and items with an
 * empty URL get a default image and no listeners.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;
import com.renvovel.student.utils.StringUtils;

public class DeleteCollectedExpressionViewHolder extends BaseViewHolder<CollectExpressionBean.IdsBean> {

    ImageView image_collected_expression;
    CheckBox cb_delete;

    public DeleteCollectedExpressionViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        image_collected_expression = $(R.id.image_collected_expression);
        cb_delete = $(R.id.cb_delete);
    }

    @Override
    public void setData(final CollectExpressionBean.IdsBean data) {
        super.setData(data);
        // The old listener is removed first, so restoring the state on a recycled holder does not
        // fire the previous item's listener and write into the wrong bean.
        cb_delete.setOnCheckedChangeListener(null);
        cb_delete.setChecked(data.getChecked() == 0 ? false : true);
        if (StringUtils.isEmpty(data.getUrl())) {
            // Cancels any pending Glide load for this recycled view, so a late result cannot
            // replace the default image.
            Glide.clear(image_collected_expression);
            image_collected_expression.setImageResource(R.mipmap.icon_chat_picture_default);
            image_collected_expression.setOnClickListener(null);
            // Returning here leaves the checkbox with no change listener, so toggling it on an
            // empty-URL item does not change the bean.
            return;
        } else {
            if (data.getUrl().toLowerCase().contains("gif")) {
                // GIF URLs are loaded unchanged; asBitmap yields a still image.
                Glide.with(getContext())
                        .load(data.getUrl())
                        .asBitmap()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_chat_picture_default)
                        .into(image_collected_expression);
            } else {
                // Non-GIF URLs get the same "_<w>x<h>.jpg" suffix as in the expression panel.
                Glide.with(getContext())
                        .load(data.getUrl()+"_"+ data.getW()+"x"+ data.getH() +".jpg")
                        .asBitmap()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_chat_picture_default)
                        .into(image_collected_expression);
            }
        }
        image_collected_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the checkbox and fires its change listener, so tapping the
                // image and tapping the checkbox have the same effect.
                cb_delete.performClick();
            }
        });
        // Attached only after setChecked above, so it records user changes and not the state
        // restored on bind.
        cb_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    data.setChecked(1);
                } else {
                    data.setChecked(0);
                }
            }
        });
    }
}
