/*
 * Recycler adapter for ScoreStatisticsBean rows, each shown by a GradeScoreViewHolder inflated
 * from item_score_grade, with item storage provided by RecyclerArrayAdapter.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ScoreStatisticsBean;
import com.renvovel.student.modules.archive.holders.GradeScoreViewHolder;

public class GradeScoreAdapter extends RecyclerArrayAdapter<ScoreStatisticsBean> {

    public GradeScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GradeScoreViewHolder(parent, R.layout.item_score_grade);
    }
}
