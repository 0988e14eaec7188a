/*
 * Draws one vertical bar of a score chart from a ScoreStatistics3Bean. progress_width sets the
 * bar's height in pixels, and the label's unit depends on the type given at construction: type 0
 * shows a count of times and every other type shows points.
 */
package com.renvovel.student.modules.archive.holders;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ScoreStatistics3Bean;

public class ScoreStatistic3ViewHolder extends BaseViewHolder<ScoreStatistics3Bean> {

    int max_height;
    TextView progress;
    TextView text_grade;
    TextView tv_grade;
    int type;


    public ScoreStatistic3ViewHolder(ViewGroup parent, @LayoutRes int res, int max_height, int type) {
        super(parent, res);

        progress = $(R.id.progress);
        text_grade = $(R.id.text_grade);
        tv_grade = $(R.id.tv_grade);

        this.max_height = max_height;
        this.type = type;
    }

    @Override
    public void setData(ScoreStatistics3Bean data) {
        super.setData(data);
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) progress.getLayoutParams();
        // progress_width is truncated to whole pixels. A zero value is raised to 1px so an empty
        // column still shows a thin bar.
        linearLayoutParams.height = (int) (data.progress_width);
        if (data.progress_width == 0) {
            linearLayoutParams.height = 1;
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.VISIBLE);
        }
        progress.setLayoutParams(linearLayoutParams);
        text_grade.setText(data.grade);

        // Types -1 and any value other than 0 both append "分" (points).
        if (type == -1) {
            tv_grade.setText(data.score_level + "分");
        } else if (type == 0) {
            // For type 0, the last two characters of score_level are dropped before "次" (times) is
            // appended, so "3.0" becomes "3次". "0" is handled on its own because dropping two
            // characters from a one-character string would throw.
            if (!data.score_level.equals("0")) {
                String str = data.score_level.substring(0, data.score_level.length() - 2);
                tv_grade.setText(str + "次");
            } else {
                tv_grade.setText("0次");
            }

        } else {
            tv_grade.setText(data.score_level + "分");
        }
    }


}
