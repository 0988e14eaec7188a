/*
 * Fills one row of a review history list from ReviewListResponse.DataBean: the name, total
 * question count, date, and average accuracy as both text and a progress bar. A music or art badge
 * is chosen by the testType given at construction.
 */
package com.renvovel.student.modules.performance.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.performance.vo.response.ReviewListResponse;

public class ReviewRecordViewHolder extends BaseViewHolder<ReviewListResponse.DataBean> {

    private String testType;
    TextView tv_item_review_date;
    TextView tv_item_review_grade;
    TextView tv_item_review_num;
    TextView tv_percent;
    ProgressBar dp_item_review_rate;

    TextView sdv_practice_type;

    /**
     * testType must be non-null, because setData calls equals on it.
     */
    public ReviewRecordViewHolder(ViewGroup parent, @LayoutRes int res, int type, String testType) {
        super(parent, res);

        this.testType = testType;
        tv_item_review_grade = $(R.id.tv_item_review_grade);
        tv_item_review_num = $(R.id.tv_item_review_num);
        tv_item_review_date = $(R.id.tv_item_review_date);
        tv_percent = $(R.id.tv_percent);
        sdv_practice_type = $(R.id.sdv_practice_type);
        dp_item_review_rate = $(R.id.dp_item_review_rate);
    }

    @Override
    public void setData(ReviewListResponse.DataBean data) {
        super.setData(data);
        tv_item_review_grade.setText(data.getName());
        tv_item_review_num.setText("总题量: " + data.getActual_question_num());
        tv_item_review_date.setText(data.getCreate_time());
        tv_percent.setText(data.getAvg_accuracy() + "%");
        // Only the exact string "1" selects the music badge. Every other value, including an empty
        // string, shows the art badge.
        if (testType.equals("1")) {
            sdv_practice_type.setBackgroundResource(R.drawable.test_round_music_blue);
            sdv_practice_type.setText("音乐");
            sdv_practice_type.setTextColor(Color.parseColor("#ff66f3"));
        } else {
            sdv_practice_type.setBackgroundResource(R.drawable.test_round_art_orange);
            sdv_practice_type.setText("美术");
            sdv_practice_type.setTextColor(Color.parseColor("#5699ff"));
        }
        // Passes the accuracy straight to the bar. With the ProgressBar default max of 100, a
        // value of 75 fills three quarters.
        dp_item_review_rate.setProgress(data.getAvg_accuracy());
    }
}
