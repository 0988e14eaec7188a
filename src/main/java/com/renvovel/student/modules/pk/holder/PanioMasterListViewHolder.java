/*
 * Binds one game row of the master game list: name, duration, difficulty rating, lock state and
 * selection highlight. A tap on the row passes only its adapter position to the listener. The
 * owner decides what selection means and rebinds rows to move the highlight.
 */
package com.renvovel.student.modules.pk.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.RatingView;
import com.renvovel.student.modules.pk.bean.PanioMasterGameBean;
import com.renvovel.student.utils.CommonUtils;

public class PanioMasterListViewHolder extends BaseViewHolder<PanioMasterGameBean.PanioMasterBean> {
    Context context;
    /**
     * Read when a row is tapped, so replacing it through setOnGameItemSelectedListener also
     * affects rows already bound.
     */
    private OnGameItemSelectedListener mListener;
    View itemBg;
    TextView name;
    TextView time;
    RatingView level;
    LinearLayout linLock;
    TextView unlockGold;
    TextView unlock;

    public PanioMasterListViewHolder(Context context, OnGameItemSelectedListener mListener, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        this.mListener = mListener;
        itemBg = $(R.id.lin_item_panio_game);
        name = $(R.id.tv_item_panio_master_game_name);
        time = $(R.id.tv_item_panio_master_game_time);
        level = $(R.id.rat_item_panio_master_game);
        linLock = $(R.id.lin_item_panio_master_game_lock);
        unlockGold = $(R.id.tv_item_panio_master_game_unlock_gold);
        unlock = $(R.id.tv_item_panio_master_game_unlock);
    }

    @Override
    public void setData(final PanioMasterGameBean.PanioMasterBean data) {
        super.setData(data);

        name.setText(data.name);
        // The prefix reads "duration"; CommonUtils.timers2Hms formats the raw time value.
        time.setText("时长:  " + CommonUtils.timers2Hms(data.time));
        level.setRating(data.level);


        // Only the exact string "1" counts as unlocked; any other value shows the lock panel with
        // the gold cost. is_unlock must be non-null, because equals is called on it.
        if (data.is_unlock.equals("1")) {
            linLock.setVisibility(View.GONE);
            unlock.setVisibility(View.VISIBLE);
        } else {
            linLock.setVisibility(View.VISIBLE);
            unlockGold.setText("解锁" + data.unlock_gold_number);
            unlock.setVisibility(View.GONE);
        }
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (data.is_select()) {
            itemBg.setBackgroundResource(R.drawable.bg_round_panio_master_transparent_yellow);
        } else {
            itemBg.setBackgroundResource(R.drawable.bg_round_panio_master_transparent_white);
        }

        itemBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item 的点击事件
                mListener.OnItemSelectedListener(getAdapterPosition());
            }
        });

    }

    public interface OnGameItemSelectedListener {
        void OnItemSelectedListener(int position);
    }


    public void setOnGameItemSelectedListener(OnGameItemSelectedListener mListener) {
        this.mListener = mListener;
    }
}
