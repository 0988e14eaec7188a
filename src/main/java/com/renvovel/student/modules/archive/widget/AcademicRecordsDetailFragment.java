/*
 * Shows the detail of one academic record: a total score with a progress bar, and a list of detail
 * items. newInstance packs the totals, a grade string and the item list into the arguments Bundle.
 * initData reads them back into fields and creates the adapter, and initView then uses those
 * fields and the bound views. So initData has to run before initView, or the totals are null and
 * the adapter is missing.
 */
package com.renvovel.student.modules.archive.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.archive.adapter.AcademicDetailAdapter;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;

public class AcademicRecordsDetailFragment extends BaseFragment {
    public static final String TAG = "AcademicRecordsDetailFragment";

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    AcademicDetailAdapter adapter;
    @Bind(R.id.tv_acade_record_seme)
    TextView tv_acade_record_seme;
    @Bind(R.id.tv_acade_record_total)
    TextView tv_acade_record_total;
    @Bind(R.id.ll_progress)
    LinearLayout ll_progress;
    @Bind(R.id.pb_item)
    ProgressBar pb_item;

    /**
     * The item list is passed through the Bundle as a Serializable, so it comes back from the
     * arguments rather than being shared with the caller.
     */
    ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> detailBeanArrayList;
    String mMytotal;
    String mSemetotal;
    String gradeS;

    /**
     * The keys written here must match the ones initData reads. A fragment created without this
     * method has no arguments, and initData would then fail.
     */
    public static AcademicRecordsDetailFragment newInstance(String mMytotal, String mSemetotal, String gradeS, ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> detailBeanArrayList) {
        Bundle args = new Bundle();
        args.putString("mMytotal", mMytotal);
        args.putString("mSemetotal", mSemetotal);
        args.putString("gradeS", gradeS);
        args.putSerializable("data", detailBeanArrayList);
        AcademicRecordsDetailFragment fragment = new AcademicRecordsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        adapter = new AcademicDetailAdapter(getContext());
        // This is an unchecked cast; it relies on the "data" entry having been stored as this list
        // type by newInstance.
        detailBeanArrayList = (ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean>) getArguments().getSerializable("data");
        mMytotal = getArguments().getString("mMytotal");
        mSemetotal = getArguments().getString("mSemetotal");
        gradeS = getArguments().getString("gradeS");

    }

    @Override
    public void initView() {
        // The label, text and bar are set only when both totals are non-empty; otherwise they keep
        // whatever the layout defines.
        if (!StringUtils.isEmpty(mMytotal) && !StringUtils.isEmpty(mSemetotal)) {
            tv_acade_record_seme.setText("总分");
            String totalTxt = mMytotal + "/" + mSemetotal;
            // Both totals go through StringUtils.parseDouble, so a decimal total is rounded and a
            // non-numeric one counts as 0. The bar's maximum is taken from mSemetotal. Example:
            // "85" and "100" show "85/100" with progress 85.
            pb_item.setMax((int) Math.round(StringUtils.parseDouble(mSemetotal)));
            pb_item.setProgress((int) Math.round(StringUtils.parseDouble(mMytotal)));
            tv_acade_record_total.setText(totalTxt);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A null or empty list hides the progress row and shows the recycler's empty view.
        // Otherwise the row is shown and the items are appended to the adapter. The row's
        // visibility depends only on the list, so it can be visible while the totals were skipped
        // above.
        if (detailBeanArrayList == null || detailBeanArrayList.size() == 0) {
            ll_progress.setVisibility(View.GONE);
            recyclerView.showEmpty();
        } else {
            ll_progress.setVisibility(View.VISIBLE);
            adapter.addAll(detailBeanArrayList);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all five ids the view binder looks up.
        return R.layout.content_academic_records_detail;
    }
}
