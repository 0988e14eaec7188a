/*
 * Binds one score category to a list row: its name, its score over the full score, and a progress
 * bar. Below that it builds a nested breakdown. Each child category gets an inflated row in
 * ll_root, and any grandchildren are inflated into that row's ll_two inside a collapsible
 * ll_animation section. Whether a section is open is kept in the child bean's show flag. setData
 * reads that flag to draw the starting state and the click handler flips it, so rebinding the same
 * data restores what the user opened.
 */
package com.renvovel.student.modules.archive.holders;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.AlignTextView;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

public class AcademicDetailViewHolder extends BaseViewHolder<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> {
    TextView tv_fa_name = $(R.id.tv_fa_name);
    TextView text_sum_socre = $(R.id.text_sum_socre);
    TextView text_my_score = $(R.id.text_my_score);
    ProgressBar pb_item = $(R.id.pb_item);

    LinearLayout ll_root = $(R.id.ll_root);

    public AcademicDetailViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean detailBean) {
        super.setData(detailBean);
        text_my_score.setText(detailBean.getMy_score());
        // my_score and full_score go through StringUtils.parseInt here, as the children below do.
        // Max is set before progress so the value is not clamped to the previous max.
        pb_item.setMax(StringUtils.parseInt(detailBean.getFull_score()));
        pb_item.setProgress(StringUtils.parseInt(detailBean.getMy_score()));
        text_sum_socre.setText("/" + detailBean.getFull_score());
        tv_fa_name.setText(detailBean.getCat_name());
        // A recycled holder still holds the rows of its previous item, so they are cleared before
        // rebuilding. Without this, each bind would append another full set of child rows.
        ll_root.removeAllViews();
        for (StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean childrenBean : detailBean.getChildren()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_academic_progress, null);
            final AlignTextView tv_name = (AlignTextView) view.findViewById(R.id.tv_name);
            FrameLayout fl_open = (FrameLayout) view.findViewById(R.id.fl_open);
            LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
            LinearLayout ll_animation = (LinearLayout) view.findViewById(R.id.ll_animation);
            TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // Names longer than four characters go through plain setText and shorter ones through
            // setAlingText, so a two-character name takes the setAlingText path. A null name fails
            // the length test and reaches setAlingText as the string "null:".
            if (childrenBean.getCat_name() != null && childrenBean.getCat_name().length() > 4) {
                tv_name.setText(childrenBean.getCat_name() + ":");
            } else {
                tv_name.setAlingText(childrenBean.getCat_name() + ":");
            }
            // An empty my_score shows "未打分" instead of a fraction. Otherwise the two scores are
            // joined, so my_score "85" and full_score "100" read "85/100".
            tv_score.setText(StringUtils.isEmpty(childrenBean.getMy_score()) ? "未打分" : childrenBean.getMy_score() + "/" + childrenBean.getFull_score());
            progressBar.setMax(StringUtils.parseInt(childrenBean.getFull_score()));
            progressBar.setProgress(StringUtils.parseInt(childrenBean.getMy_score()));
            // The stored show flag sets the starting look. Open rows show ll_animation with the
            // arrow turned 180 degrees; closed rows hide it and sit at 360, which draws the same
            // as 0.
            if (childrenBean.isShow()) {
                ll_animation.setVisibility(View.VISIBLE);
                fl_open.setRotation(180);
            } else {
                ll_animation.setVisibility(View.GONE);
                fl_open.setRotation(360);
            }
            // Only a child with grandchildren gets a usable toggle and nested rows. A null or
            // empty list leaves ll_two empty.
            if(childrenBean.getChildren()!=null && childrenBean.getChildren().size()>0){
                fl_open.setEnabled(true);
                fl_open. setVisibility(View.VISIBLE);
                // Each grandchild row is labelled and scored by the same rules as its parent row,
                // including the four-character name split and the "未打分" fallback.
                for (StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean childrenBeanX : childrenBean.getChildren()) {
                    View item_twoView = LayoutInflater.from(getContext()).inflate(R.layout.item_academic_two_progress, null);
                    AlignTextView tv_name_two = (AlignTextView) item_twoView.findViewById(R.id.tv_name_two);
                    ProgressBar progressBar_two = (ProgressBar) item_twoView.findViewById(R.id.progress_two);
                    TextView tv_score_two = (TextView) item_twoView.findViewById(R.id.tv_score_two);
                    if (childrenBeanX.getCat_name() != null && childrenBeanX.getCat_name().length() > 4) {
                        tv_name_two.setText(childrenBeanX.getCat_name() + ":");
                    } else {
                        tv_name_two.setAlingText(childrenBeanX.getCat_name() + ":");
                    }
                    tv_score_two.setText(StringUtils.isEmpty(childrenBeanX.getMy_score()) ? "未打分" : childrenBeanX.getMy_score() + "/" + childrenBeanX.getFull_score());
                    progressBar_two.setMax(StringUtils.parseInt(childrenBeanX.getFull_score()));
                    progressBar_two.setProgress(StringUtils.parseInt(childrenBeanX.getMy_score()));
                    ll_two.addView(item_twoView);
                }
            }else {
                // INVISIBLE rather than GONE keeps the space the toggle takes in the layout. A
                // disabled view does not deliver clicks, so the listener below is not reached for
                // leaf rows.
                fl_open.setEnabled(false);
                fl_open. setVisibility(View.INVISIBLE);
            }

            // The listener captures this child's bean and views, so each row toggles only itself.
            // The flag is updated along with the animation so that a later rebind draws the same
            // state.
            fl_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childrenBean.isShow()) {
                        childrenBean.setShow(false);
                        CommonUtils.animateNoExpanding(ll_animation);
                        CommonUtils.rotateDownImageAnimation(fl_open);
                    } else {
                        // The section is made visible before expanding because binding may have
                        // left it GONE.
                        ll_animation.setVisibility(View.VISIBLE);
                        childrenBean.setShow(true);
                        CommonUtils.animateExpanding(ll_animation);
                        CommonUtils.rotateUpImageAnimation(fl_open);
                    }
                }
            });

            ll_root.addView(view);
        }
    }
}
