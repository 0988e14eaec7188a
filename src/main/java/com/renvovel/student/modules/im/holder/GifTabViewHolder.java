/*
 * Binds one tab of the expression package strip. The icon size depends on the adapter position.
 * The icon comes from a local resource when getGifTabRes is non-zero; otherwise Glide loads a URL
 * chosen by whether the package has a local GIF. The tab background is grey when the package is
 * checked.
 */
package com.renvovel.student.modules.im.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.PackageBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;

public class GifTabViewHolder extends BaseViewHolder<PackageBean> {
    ImageView mSimpleDraweeView;
    RelativeLayout rl_tab;
    public GifTabViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        mSimpleDraweeView=$(R.id.image_tab);
        rl_tab=$(R.id.rl_tab);
    }

    @Override
    public void setData(PackageBean item) {
        super.setData(item);
        // A RecyclerView.NO_POSITION value of -1 falls into the default case.
        int layoutPosition = getAdapterPosition();
        ViewGroup.LayoutParams layoutParams = mSimpleDraweeView.getLayoutParams();
        // Position 0 is 22 by 22dp, position 1 is 22dp wide and 20dp tall, and later positions are
        // 23dp wide and 25dp tall.
        switch (layoutPosition){
            case 0:
                layoutParams.height=DisplayUtil.dp2px(getContext(),22);
                layoutParams.width=DisplayUtil.dp2px(getContext(),22);
                break;
            case 1:
                layoutParams.height=DisplayUtil.dp2px(getContext(),20);
                layoutParams.width=DisplayUtil.dp2px(getContext(),22);
                break;
            default:
                layoutParams.height=DisplayUtil.dp2px(getContext(),25);
                layoutParams.width=DisplayUtil.dp2px(getContext(),23);
                break;
        }
        rl_tab.setBackgroundColor(Color.parseColor("#ffffff"));
        if (item.getGifTabRes() != 0) {
            // Clears any image an earlier Glide load set, so only the background resource is
            // drawn.
            mSimpleDraweeView.setImageDrawable(null);
            mSimpleDraweeView.setBackgroundResource(item.getGifTabRes());
        } else {
            // Removes a background resource left by an earlier bind that used a local tab
            // resource.
            mSimpleDraweeView.setBackgroundResource(0);
            // The png's yes URL is used when the package has a local GIF, and the no URL
            // otherwise.
            if(item.isHasLocalGif()){
                ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(), item.getPng().getYes(), mSimpleDraweeView,R.mipmap.image_place_express);
            }else{
                ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(),  item.getPng().getNo(), mSimpleDraweeView,R.mipmap.image_place_express);
            }

        }
        // The color is #f0f0f0 when checked and #ffffff otherwise; this call decides the final
        // background.
        rl_tab.setBackgroundColor(Color.parseColor(item.isCheck()?"#f0f0f0":"#ffffff"));
    }
}
