/*
 * Draws one vertical bar of a score chart from a ScoreStatisticsBean, with progress_width used
 * directly as the bar height in pixels and score_level shown as the label text.
 */
package com.renvovel.student.modules.archive.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ScoreStatisticsBean;

public class ScoreStatisticViewHolder extends BaseViewHolder<ScoreStatisticsBean> {

    int max_height;
    TextView progress;
    TextView text_grade;
    TextView tv_grade;
int type;


    public ScoreStatisticViewHolder(ViewGroup parent, @LayoutRes int res, int max_height, int type) {
        super(parent, res);

         progress = $(R.id.progress);
        text_grade = $(R.id.text_grade);
        tv_grade = $(R.id.tv_grade);

        this.max_height = max_height;
        this.type = type;
    }

    @Override
    public void setData(ScoreStatisticsBean data) {
        super.setData(data);
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) progress.getLayoutParams();
        // A zero height is raised to 2px so a grade with no score still shows a visible stub.
        linearLayoutParams.height = data.progress_width;
        if(data.progress_width == 0){
            linearLayoutParams.height = 2;
            progress.setVisibility(View.VISIBLE);
        }else{
            progress.setVisibility(View.VISIBLE);
        }
        progress.setLayoutParams(linearLayoutParams);
        text_grade.setText(data.grade);
        // score_level is shown as given, with no unit added, unlike the count and points handling
        // in the third-variant holder.
        tv_grade.setText(data.score_level);
    }


}
