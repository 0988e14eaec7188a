/*
 * Fills one row of a practice or exam history list from a PracticePerformanceBean: the result on
 * the right, the date, the title and a subject badge. The type given to the constructor matters
 * only when the record has no name, where it picks the default title.
 */
package com.renvovel.student.modules.performance.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.performance.beans.PracticePerformanceBean;
import com.renvovel.student.utils.StringUtils;

public class PracticePerformanceViewHolder extends BaseViewHolder<PracticePerformanceBean> {
    TextView ctv_index;
    TextView tv_date;
    TextView tv_ranking_right;
    TextView sdv_practice_type;
    TextView fen;
    int type;

    public PracticePerformanceViewHolder(ViewGroup parent, @LayoutRes int res, int type) {
        super(parent, res);

        this.type = type;
        ctv_index = $(R.id.ctv_index);
        tv_date = $(R.id.tv_date);
        fen = $(R.id.fen);
        tv_ranking_right = $(R.id.tv_ranking_right);
        sdv_practice_type = $(R.id.sdv_practice_type);
    }

    @Override
    public void setData(PracticePerformanceBean data) {
        super.setData(data);

        // A null score means only the accuracy is shown: it goes through getFloatToIntString and
        // gets a percent sign, and the text colours are left as they were.
        if (data.score == null) {
            tv_ranking_right.setText(StringUtils.getFloatToIntString(data.avg_accuracy) + "%");
        } else {
            float score = StringUtils.parseFloat(data.score);
            tv_ranking_right.setText(StringUtils.getIntFromFloat(score));
            // Scores of 60 and above colour both the number and the fen label green, and lower
            // scores colour them orange. For example, 59.5 shows orange.
            if (score >= 60) {
                tv_ranking_right.setTextColor(Color.parseColor("#69d75f"));
                fen.setTextColor(Color.parseColor("#69d75f"));
            } else {
                tv_ranking_right.setTextColor(Color.parseColor("#ef6c3f"));
                fen.setTextColor(Color.parseColor("#ef6c3f"));
            }
        }

        // create_time is used first, and submit_time is used only when StringUtils.isEmpty reports
        // create_time as empty.
        tv_date.setText("考试时间 " + (StringUtils.isEmpty(data.create_time) ?
                data.submit_time : data.create_time));

        if (StringUtils.isEmpty(data.name)){
            // Types 1004 and 1005 give the two default titles. Any other type leaves the previous
            // text in place.
            if (type == 1004) {
                ctv_index.setText("自选练习");
            } else if (type == 1005) {
                ctv_index.setText("自选考试");
            }
        }else {
            ctv_index.setText(data.name);
        }

        // stype 1, 2 and 3 each set the badge text, background and text colour. Other values leave
        // the badge as it was last bound.
        switch (data.stype) {
            case 1:
                sdv_practice_type.setText("音乐");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_music_blue);
                sdv_practice_type.setTextColor(Color.parseColor("#ff66f3"));
                break;
            case 2:
                sdv_practice_type.setText("美术");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_art_orange);
                sdv_practice_type.setTextColor(Color.parseColor("#5699ff"));
                break;
            case 3:
                sdv_practice_type.setText("综合");
                sdv_practice_type.setBackgroundResource(R.drawable.test_round_zonghe_green);
                sdv_practice_type.setTextColor(Color.parseColor("#f1a63c"));
                break;
        }
    }
}
