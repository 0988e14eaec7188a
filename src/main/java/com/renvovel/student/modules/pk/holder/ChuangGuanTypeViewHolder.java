/*
 * Binds one challenge-type card. It shows the gold gained and the levels passed, and loads the
 * image with loading and failure placeholders. For any code outside the four exempt codes, the
 * card shows a lock icon and 0 levels when AppContext.isBounded() is false. Touching the card
 * scales it to 98 percent on press and restores it on release or cancel. On release it also posts
 * a ChuangguanItemClickEvent carrying the adapter position and the item's code.
 */
package com.renvovel.student.modules.pk.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ChuangguanItemClickEvent;
import com.renvovel.student.modules.pk.bean.ChuangGuanTypeBean;
import com.renvovel.student.utils.ImageLoaderUtils;

public class ChuangGuanTypeViewHolder extends BaseViewHolder<ChuangGuanTypeBean> {
    public ImageView imageView;
    public TextView text_gold;
    public TextView tv_guanka;
    public RelativeLayout rl_item;
    public Context context;
    public ImageView iv_chuanguan_cant;

    public ChuangGuanTypeViewHolder(ViewGroup root,
                                    @LayoutRes int resid, Context context) {
        super(root, resid);
        imageView = $(R.id.imageView);
        text_gold = $(R.id.text_gold);
        this.context = context;
        tv_guanka = $(R.id.tv_guanka);
        rl_item = $(R.id.rl_item);
        iv_chuanguan_cant = $(R.id.iv_chuanguan_cant);
    }

    @Override
    public void setData(final ChuangGuanTypeBean data) {
        super.setData(data);
        text_gold.setText("已获取:" + data.getAdd_gold_num());
        tv_guanka.setText("已闯关卡：" + data.getMine_level() + "关");
        ImageLoaderUtils.displayPlaceholderImageByGlide(context, data.getImage(), imageView,R.mipmap.image_loading_new,R.mipmap.image_load_failure_new);

        //查询闯馆锁的解锁信息
        if (needCheckLock(data.getUniqueu_code())) {
            // The lock shows only when the code needs checking and isBounded is false, and then it
            // replaces the level text set above.
            if (!AppContext.isBounded()) {
                iv_chuanguan_cant.setVisibility(View.VISIBLE);
                tv_guanka.setText("已闯关卡：0关");
            } else {
                iv_chuanguan_cant.setVisibility(View.GONE);
            }
        } else {
            iv_chuanguan_cant.setVisibility(View.GONE);
        }


        // The listener is replaced on every bind and captures this bind's data, so the posted
        // event carries the current item's code.
        rl_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rl_item.setScaleX(0.98f);
                        rl_item.setScaleY(0.98f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        rl_item.setScaleX(1);
                        rl_item.setScaleY(1);
                        break;
                    case MotionEvent.ACTION_UP:
                        rl_item.setScaleX(1);
                        rl_item.setScaleY(1);
                        BusProvider.getBusInstance().post(new ChuangguanItemClickEvent(getAdapterPosition(), data.getUniqueu_code()));
                        return true;
                }
                // Returning true for every action makes the view consume the whole gesture and
                // receive ACTION_UP. A press that ends in ACTION_CANCEL posts no event.
                return true;
            }
        });
    }

    /**
     * 判断是否需要检查锁定
     */
    private boolean needCheckLock(String unique_code) {
        // Four codes skip the check and every other code is checked. The code must not be null,
        // because equals is called on it.
        if (unique_code.equals("yishenhanggame_through_yichui")) {
            return false;
        }
        if (unique_code.equals("yishenhanggame_through_shensi")) {
            return false;
        }
        if (unique_code.equals("yishenhanggame_through_art_yichui")) {
            return false;
        }
        if (unique_code.equals("yishenhanggame_through_art_shensi")) {
            return false;
        }
        return true;
    }
}
