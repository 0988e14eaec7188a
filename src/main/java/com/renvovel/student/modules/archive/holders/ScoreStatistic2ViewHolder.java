/*
 * Binds one grade row in a score summary list, showing the grade, the student's score out of the
 * total (with the student's part coloured) and the record count. Tapping the row posts an
 * ItemClickGradeEvent carrying the grade index, grade and the holder's type.
 */
package com.renvovel.student.modules.archive.holders;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ItemClickGradeEvent;
import com.renvovel.student.modules.archive.beans.ScoreStatisticsBean;

public class ScoreStatistic2ViewHolder extends BaseViewHolder<ScoreStatisticsBean> {
    TextView tv_grade ;
    TextView tv_score ;
    TextView tv_num ;
    LinearLayout ll_item;
    /**
     * Passed through to ItemClickGradeEvent so the receiver knows which statistic the tapped row
     * belongs to.
     */
    int type;

    public ScoreStatistic2ViewHolder(ViewGroup parent, @LayoutRes int res, int type) {
        super(parent, res);

        tv_grade = $(R.id.tv_grade);
        tv_score = $(R.id.tv_score);
        tv_num = $(R.id.tv_num);
        ll_item = $(R.id.ll_item);

        this.type = type;

    }

    @Override
    public void setData(final ScoreStatisticsBean data) {
        super.setData(data);

        tv_grade.setText(data.grade);
        // A score of -1 means the grade has no score yet, and the row shows "暂无评分" (no score yet)
        // instead of a fraction.
        if(data.my_score == -1){
            tv_score.setText("暂无评分");

        }else{
            // The span covers exactly the digits of my_score. For "85/100", characters 0 to 2 are
            // coloured and "/100" keeps the default colour.
            SpannableString spannableString = new SpannableString(data.my_score+"/"+data.totle_score);
            String my_score2= String.valueOf(data.my_score);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff7e7e"));
            spannableString.setSpan(span,0,my_score2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_score.setText(spannableString);
        }

        // Concatenating with "" turns the count into text, so setText does not treat it as a
        // string resource id.
        tv_num.setText(data.recode_num + "");

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BusProvider.getBusInstance().post(new ItemClickGradeEvent(data.gradeIndex, data.grade,type));
            }
        });
    }
}
