/*
 * Binds one square colour block for a colour-difference grid. Each bind sizes the block and its
 * white overlay to lump_width and makes the tip view 4 dp larger. It then fills the block with
 * lump_color, shows the overlay only for the odd block and shows the tip only when show_error is
 * set.
 */
package com.renvovel.student.modules.pk.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.ColorLumpBean;
import com.renvovel.student.utils.DisplayUtil;

public class ColorLunpViewHolder extends BaseViewHolder<ColorLumpBean> {
    public View lump_color_view;
    public View white_color_view;
    public View tip_view;
    public int lump_width;

    public ColorLunpViewHolder(ViewGroup root, int resId, int lumpwidth) {
        super(root, resId);
        lump_width = lumpwidth;
        lump_color_view = $(R.id.lump_color_view);
        white_color_view = $(R.id.white_color_view);
        tip_view = $(R.id.tip_view);
    }

    @Override
    public void setData(ColorLumpBean data) {
        super.setData(data);

        lump_color_view.getLayoutParams().height = lump_width;
        lump_color_view.getLayoutParams().width = lump_width;

        white_color_view.getLayoutParams().height = lump_width;
        white_color_view.getLayoutParams().width = lump_width;

        // With lump_width 100 px and 4 dp equal to 8 px, the tip view is 108 px square.
        tip_view.getLayoutParams().height = lump_width + DisplayUtil.dp2px(getContext(), 4);
        tip_view.getLayoutParams().width = lump_width + DisplayUtil.dp2px(getContext(), 4);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        lump_color_view.setBackgroundColor(Color.parseColor(data.lump_color));
        if (data.dif_color) {
            white_color_view.setVisibility(View.VISIBLE);
            // The overlay's alpha is 1 - dif_lump_alpha, so a value of 0.1 gives an overlay alpha
            // of 0.9.
            white_color_view.setAlpha(1 - data.dif_lump_alpha);
        }else{
            white_color_view.setVisibility(View.GONE);
        }
        if(data.show_error){
            tip_view.setVisibility(View.VISIBLE);
        }else{
            tip_view.setVisibility(View.GONE);
        }
    }
}
