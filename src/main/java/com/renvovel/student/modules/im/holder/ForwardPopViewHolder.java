package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.modules.im.beans.ForwardBean;
import com.renvovel.student.utils.ImageLoaderUtils;

/**
 * Shows only the avatar of a chosen forward target. Type 0 uses the friend header loader with the
 * sex, and type 1 uses the discussion header loader.
 */
public class ForwardPopViewHolder extends BaseViewHolder<ForwardBean> {



    CircleImageView sdv_head;


    public ForwardPopViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        sdv_head = $(R.id.sdv_head);
    }

    @Override
    public void setData(ForwardBean item) {
        super.setData(item);
        // Any other type loads nothing, so a recycled view keeps its previous avatar.
        if(item.getType()==0){
            ImageLoaderUtils.displayFriendHeaderByGlide(getContext(),item.getHead_url(),item.getSex(),sdv_head);
        }else if(item.getType()==1){
            ImageLoaderUtils.displayDisHeaderByGlide(getContext(),item.getHead_url(),sdv_head);
        }
    }
}
