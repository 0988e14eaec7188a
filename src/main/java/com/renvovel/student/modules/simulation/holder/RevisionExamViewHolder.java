/*
 * Fills one revision-exam row from an ExamBean. setData writes the title, builds a description
 * from grade, semester, question count and total score, maps stype to a subject badge and a
 * textbook-edition label, and finally switches between a scored and an unanswered look using
 * recent_score. Three private lookups turn the raw code strings into Chinese display text, each
 * with its own fallback for unknown codes.
 */
package com.renvovel.student.modules.simulation.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.simulation.beans.ExamBean;
import com.renvovel.student.utils.StringUtils;

public class RevisionExamViewHolder extends BaseViewHolder<ExamBean> {
    TextView tv_exam_title;
    TextView tv_exam_des;
    TextView tv_exam_type;
    TextView tv_item_revision_exam_last_score;
    ImageView iv_exam;
    LinearLayout ll_exam;
    TextView tv_item_version;

    /**
     * Looks up every child view once when the row is inflated, so setData only writes to cached
     * references.
     */
    public RevisionExamViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_exam_title = $(R.id.tv_item_revision_exam_title);
        tv_exam_des = $(R.id.tv_item_revision_exam_des);
        tv_exam_type = $(R.id.tv_item_revision_exam_type);
        tv_item_revision_exam_last_score = $(R.id.tv_item_revision_exam_last_score);
        tv_item_version = $(R.id.tv_item_version);

        iv_exam = $(R.id.iv_exam);
        ll_exam = $(R.id.ll_exam);
    }

    @Override
    public void setData(ExamBean bean) {
        super.setData(bean);
        tv_exam_title.setText(bean.getName());

        StringBuilder builder = new StringBuilder();

        // This early version text is overwritten by the stype switch below for stype 1 to 3, so it
        // only stays for other stype values.
        if (!StringUtils.isEmpty(bean.getPaper_range()))
            tv_item_version.setText(getPaperString(bean.getPaper_range()));

        if (!StringUtils.isEmpty(bean.getGrade())) {
            builder.append(getGradeString(bean.getGrade()));
            builder.append(" ");
            if (!StringUtils.isEmpty(bean.getSemester())) {
                // Semester text is dropped only when both codes are "-1": grade "-1" maps to 通用,
                // so 20 questions worth 100 points render as "通用  | 20题 (共100分)".
                if (!(bean.getSemester().equals("-1") && bean.getGrade().equals("-1")))
                    builder.append(getSemeString(bean.getSemester()));
            }
            // Example: grade "2", semester "1", 20 questions, 100 points gives "八年级 上学期 | 20题
            // (共100分)". With an empty grade only the question count and total score are shown.
            tv_exam_des.setText(builder.toString() + " | " + bean.getQuestion_total() + "题 (共" + bean.getScore_total() + "分)");
        } else {
            tv_exam_des.setText(bean.getQuestion_total() + "题 (共" + bean.getScore_total() + "分)");
        }

        // getPaperString returns an empty string for null or unknown codes, so both values are
        // non-null here.
        String mPaperRange = getPaperString(bean.getPaper_range());
        String mPapeRange_art = getPaperString(bean.getPaper_range_art());

        // The art edition falls back to the music one: paper_range "3" with no paper_range_art
        // gives 人音版 for both, so stype 3 shows 人音版/人音版.
        if (StringUtils.isEmpty(mPapeRange_art)) {
            mPapeRange_art = mPaperRange;
        }

        switch (bean.stype) {
            case 1://音乐
                tv_exam_type.setBackgroundResource(R.drawable.test_round_music_blue);
                tv_exam_type.setText("音乐");
                tv_exam_type.setTextColor(Color.parseColor("#ff66f3"));
                tv_item_version.setText(mPaperRange);
                break;
            case 2://美术
                tv_exam_type.setBackgroundResource(R.drawable.test_round_art_orange);
                tv_exam_type.setText("美术");
                tv_exam_type.setTextColor(Color.parseColor("#5699ff"));
                tv_item_version.setText(mPapeRange_art);
                break;
            case 3://综合
                tv_exam_type.setBackgroundResource(R.drawable.test_round_zonghe_green);
                tv_exam_type.setText("综合");
                tv_exam_type.setTextColor(Color.parseColor("#f1a63c"));
                tv_item_version.setText(mPaperRange + "/" + mPapeRange_art);
                break;
        }

        // A non-empty recent score marks the paper as taken, e.g. "85" shows 85分 on orange. Both
        // branches set all three views, so a reused row never keeps the previous paper's state.
        if (!StringUtils.isEmpty(bean.getRecent_score())) {
            tv_item_revision_exam_last_score.setText(bean.getRecent_score() + "分");
            iv_exam.setImageResource(R.mipmap.intest);
            ll_exam.setBackgroundResource(R.drawable.shap_orange);
        } else {
            tv_item_revision_exam_last_score.setText("答题");
            iv_exam.setImageResource(R.mipmap.untest);
            ll_exam.setBackgroundResource(R.drawable.shap_green);
        }
    }

    /**
     * 不同版本的类型
     */
    private String getPaperString(String ikey) {
        // A switch on a null String throws NullPointerException, so null becomes an empty label
        // first; code "7" and any other unlisted code also give an empty label.
        if (ikey == null) {
            return "";
        }
        switch (ikey) {
            case "1":
                return "苏少版";
            case "2":
                return "人教版";
            case "3":
                return "人音版";
            case "4":
                return "人美版";
            case "5":
                return "岭南版";
            case "6":
                return "湘艺版";
            case "8":
                return "鲁教版";
            case "9":
                return "湘美版";
            case "10":
                return "上教版";
            default:
                return "";
        }
    }

    /**
     * 根据卷子年级
     */
    private String getGradeString(String ikey) {
        // No null guard here: setData calls this only after StringUtils.isEmpty reports the grade
        // non-empty. Unlisted codes such as "-1" fall through to 通用.
        switch (ikey) {
            case "1":
                return "七年级";
            case "2":
                return "八年级";
            case "3":
                return "九年级";
            case "4":
                return "一年级";
            case "5":
                return "二年级";
            case "6":
                return "三年级";
            case "7":
                return "四年级";
            case "8":
                return "五年级";
            case "9":
                return "六年级";
        }
        return "通用";
    }

    /**
     * 根据卷子学期
     */
    private String getSemeString(String ikey) {
        // Any code other than "1" or "2" yields 通用; setData checks emptiness before calling.
        switch (ikey) {
            case "1":
                return "上学期";
            case "2":
                return "下学期";
            default:
                return "通用";
        }
    }

}
