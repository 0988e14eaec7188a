/*
 * Recycler adapter for ScoreStatistics3Bean rows. Each row is a ScoreStatistic3ViewHolder on
 * item_score_statistics3 and gets the max_width and type that were fixed when the adapter was
 * built.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ScoreStatistics3Bean;
import com.renvovel.student.modules.archive.holders.ScoreStatistic3ViewHolder;

/**
 * @describe 状况记录
 */
public class ScoreStatistic3Adapter extends RecyclerArrayAdapter<ScoreStatistics3Bean> {

    /**
     * Stored only to be handed to each holder; the adapter does no layout work with either value.
     */
    int max_width;
    int type;

    public ScoreStatistic3Adapter(Context context, int max_width, int type) {
        super(context);
        this.max_width = max_width;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreStatistic3ViewHolder(parent, R.layout.item_score_statistics3, max_width, type);
    }
}
