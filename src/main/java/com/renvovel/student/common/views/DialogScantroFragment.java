/*
 * Shows an answer-sheet dialog pinned to the right edge that lists a practice's questions in two
 * sections, music and painting, and passes a tapped question's position to the host. initData
 * builds an adapter only for a section whose question list is non-empty. initView then hides any
 * section without an adapter, and initEvent registers this fragment as click listener on whichever
 * adapters exist, so initData has to run before both. A click is turned into one running index
 * across both sections, handed to TestingActivity, and the dialog closes.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.interfaces.OnGridItemClickListener;
import com.renvovel.student.modules.performance.adapter.PerformanceAnalysisPaintingRecycleAdapter;
import com.renvovel.student.modules.performance.adapter.PerformanceAnalysisRecycleAdapter;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;
import com.renvovel.student.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.DisplayUtil;

public class DialogScantroFragment extends BaseFragment implements OnGridItemClickListener<PracticeAnalysisBean> {
    @Bind(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    @Bind(R.id.recyclerView_painting)
    MyEasyRecycleView recyclerView_painting;
    @Bind(R.id.fl_music)
    View fl_music;
    @Bind(R.id.fl_painting)
    View fl_painting;
    /**
     * Question data unpacked from the "data" argument in initData.
     */
    PerformanceAnalysisResponse.Data data;

    PerformanceAnalysisRecycleAdapter adapter_music;
    PerformanceAnalysisPaintingRecycleAdapter adapter_painting;

    public static DialogScantroFragment newInstance(PerformanceAnalysisResponse.Data data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        DialogScantroFragment dialogFragment = new DialogScantroFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置无边框填充
        Window window = getDialog().getWindow();
        // Leaves a space_5 inset on the left edge only; the window is 300dp wide, full height and
        // attached to the right side.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_5), 0, 0, 0);
        // 设置dialog大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.dp2px(getContext(), 300);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.RIGHT);
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_scantro;
    }
    @Override
    public void initEvent() {
        if (adapter_music != null) {
            adapter_music.setOnGridItemClickListener(this);
        }
        if (adapter_painting != null) {
            adapter_painting.setOnGridItemClickListener(this);
        }
    }
    @Override
    public void initData() {
        data = getArguments().getParcelable("data");
        // Entry 1 of the questions holds the music questions and entry 2 the painting ones; a null
        // or empty entry leaves its adapter null.
        if (data.questions.get(1) != null && data.questions.get(1).size() > 0) {
            adapter_music = new PerformanceAnalysisRecycleAdapter(mActivity, data.questions.get(1));
            adapter_music.setInstrument(data.instrument_type_name);
        }
        if (data.questions.get(2) != null && data.questions.get(2).size() > 0) {
            adapter_painting = new PerformanceAnalysisPaintingRecycleAdapter(mActivity, data.questions.get(2));
        }
    }
    @Override
    public void initView() {
        if (adapter_music != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter_music);
        } else {
            recyclerView.setVisibility(View.GONE);
            fl_music.setVisibility(View.GONE);
        }
        if (adapter_painting != null) {
            recyclerView_painting.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView_painting.setItemAnimator(new DefaultItemAnimator());
            if (adapter_music != null) {
                // Painting numbering continues after the music items: with 5 music items the first
                // painting item starts at index 5.
                adapter_painting.setStartIndex(adapter_music.getInnerItemCount());
            } else {
                adapter_painting.setStartIndex(0);
            }
            recyclerView_painting.setAdapter(adapter_painting);
        } else {
            recyclerView_painting.setVisibility(View.GONE);
            fl_painting.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGridItemClick(PracticeAnalysisBean bean, int position) {
        // With both sections shown, a click from a bean whose stype is not 1 is offset by the
        // music count, e.g. painting position 2 after 5 music items becomes 7. With one section
        // the position passes unchanged. The host activity must be a TestingActivity or the cast
        // fails.
        if (adapter_painting != null && adapter_music != null && bean.stype != 1) {
            position = position + adapter_music.getInnerItemCount();
        }
        ((TestingActivity) mActivity).onClickDialogScantron(position);
        dismiss();
    }
}
