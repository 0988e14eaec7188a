/*
 * Binds a ScoreStatisticsBean into a row that shows the grade with a term suffix, next to the
 * score level text as given.
 */
package com.renvovel.student.modules.archive.holders;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ScoreStatisticsBean;

public class GradeScoreViewHolder extends BaseViewHolder<ScoreStatisticsBean> {

    TextView text_grade;
    TextView score_level;

    public GradeScoreViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

        text_grade = $(R.id.text_grade);
        score_level = $(R.id.score_level);
    }

    @Override
    public void setData(ScoreStatisticsBean data) {
        super.setData(data);

        // Appends "学期" (term), so a grade of "1" reads "1学期".
        text_grade.setText(data.grade+"学期");
        score_level.setText(data.score_level);
    }
}
