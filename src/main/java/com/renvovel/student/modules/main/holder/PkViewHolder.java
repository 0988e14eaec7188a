/*
 * Binds one PkBean to a list row: a picture, a name, a text line and an optional spinning reward
 * badge. Tapping the badge sends the entry's unique code and row position to the
 * OnRewardReceiveListener passed to the constructor. Releasing a press on the picture posts a
 * PKItemClickEvent on the shared event bus. Both paths read the adapter position when the event
 * happens, not when the row was bound, so they still match the row after the list changes.
 */
package com.renvovel.student.modules.main.holder;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PKItemClickEvent;
import com.renvovel.student.modules.main.beans.PkBean;
import com.renvovel.student.utils.StringUtils;

public class PkViewHolder extends BaseViewHolder<PkBean> {
    Context context;
    private OnRewardReceiveListener listener;

    public PkViewHolder(Context context, ViewGroup parent,@LayoutRes int res, OnRewardReceiveListener onRewardReceiveListener) {
        super(parent , res);
        this.context = context;
        this.listener = onRewardReceiveListener ;
    }

    /**
     * These field initializers run after super(parent, res) returns and before the rest of the
     * constructor body. So the $ lookups happen once per holder, not on every bind.
     */
    ImageView sdv_pk = $(R.id.sdv_pk);
    TextView tv_name =  $(R.id.tv_name);
    TextView tv_disc =  $(R.id.tv_disc);
    ImageView roate = $(R.id.img_reward_roate);
    RelativeLayout rewardLayout = $(R.id.reward_pk);
    Handler handler = new Handler() ;
    boolean canClick = true ;


    /**
     * Callback for the reward badge. uniqueCode comes from PkBean.uniqueu_code, and postion is the
     * adapter position at the moment of the click.
     */
    public interface OnRewardReceiveListener{
        void onReceive(String uniqueCode,int postion);
    }

    @Override
    public void setData(final PkBean data) {
        super.setData(data);
        // Only the exact string "1" shows the badge. null, "0" or any other value hides it with
        // GONE, so it takes no space. A fresh rotation starts on every bind that shows the badge.
        if("1".equals(data.waitting_reward)){
            rewardLayout.setVisibility(View.VISIBLE);
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_pk_reward_animation);
            roate.startAnimation(rotate);
        }else{
            rewardLayout.setVisibility(View.GONE);
        }

        // A null or empty name is replaced by fixed placeholder text.
        tv_name.setText(StringUtils.isEmpty(data.name)?"名称未知":data.name);

        // Text is cleared when data is empty, so a reused row does not keep its earlier text.
        if(!StringUtils.isEmpty(data.data)){
            tv_disc.setText(data.data);
        }else{
            tv_disc.setText("");
        }
        // Each bind replaces the previous listener, so a click always reports the data bound most
        // recently.
        rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReceive(data.uniqueu_code , getAdapterPosition());
            }
        });


        // Six known unique codes each choose a fixed background drawable. Any other code sets no
        // background here.
        if("yishenhanggame_qinjian".equals(data.uniqueu_code)){
            sdv_pk.setBackgroundResource(R.mipmap.image_tata_share_bg);

        }else if("yishenhanggame_tianzi".equals(data.uniqueu_code)){
            sdv_pk.setBackgroundResource(R.mipmap.image_gauss_share_bg);
        }else if("yishenhanggame_puzzle".equals(data.uniqueu_code)){
            sdv_pk.setBackgroundResource(R.mipmap.image_puzzle_share_bg);
        }else if("yishenhanggame_gangqin".equals(data.uniqueu_code)){
            sdv_pk.setBackgroundResource(R.mipmap.image_paino_master_share_bg);
        }else if("yishenhanggame_pk".equals(data.uniqueu_code)){
            sdv_pk.setBackgroundResource(R.mipmap.image_pk_master_share_bg);
        }else if("yishenhanggame_ylj".equals(data.uniqueu_code)){
            sdv_pk.setBackgroundResource(R.mipmap.image_eye_share_bg);
        }



        // Shrink slightly while pressed; a release counts as a click on the item
        sdv_pk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sdv_pk.setScaleX(0.98f);
                        sdv_pk.setScaleY(0.98f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // A cancelled gesture, such as one taken over by a scrolling parent, restores
                    // the size without posting a click.
                    case MotionEvent.ACTION_CANCEL:

                        sdv_pk.setScaleX(1f);
                        sdv_pk.setScaleY(1f);
                        break;
                    case MotionEvent.ACTION_UP:

                        sdv_pk.setScaleX(1f);
                        sdv_pk.setScaleY(1f);
                        BusProvider.getBusInstance().post(new PKItemClickEvent(getAdapterPosition()));

                        break;
                    default:
                        break;
                }
                // Returning true for every event keeps the MOVE, UP and CANCEL events that follow
                // a DOWN coming to this listener.
                return true;
            }

        });

    }

}
