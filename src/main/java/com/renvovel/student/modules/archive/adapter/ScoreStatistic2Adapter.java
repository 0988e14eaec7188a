/*
 * Recycler adapter for ScoreStatisticsBean rows, each built by ScoreStatistic2ViewHolder from
 * layout_item_xueye using the type given at construction.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ScoreStatisticsBean;
import com.renvovel.student.modules.archive.holders.ScoreStatistic2ViewHolder;

/**
 * @describe 学业成绩
 */
public class ScoreStatistic2Adapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {

    /**
     * Fixed at construction and passed unchanged to every holder this adapter creates, so all its
     * rows share one type.
     */
    int type;

    public ScoreStatistic2Adapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreStatistic2ViewHolder(parent, R.layout.layout_item_xueye, type);
    }
}
