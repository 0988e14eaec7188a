/*
 * Recycler adapter for ScoreStatisticsBean rows shown through ScoreStatisticViewHolder on
 * item_score_statistics. The max_width and type from the constructor are forwarded to every
 * holder.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ScoreStatisticsBean;
import com.renvovel.student.modules.archive.holders.ScoreStatisticViewHolder;

/**
 * @describe 学情分析
 */
public class ScoreStatisticAdapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {

    int max_width;
    int type;

    public ScoreStatisticAdapter(Context context, int max_width, int type) {
        super(context);
        this.max_width = max_width;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so all rows share one holder class, one layout and the same
        // two values.
        return new ScoreStatisticViewHolder(parent, R.layout.item_score_statistics, max_width, type);
    }
}
