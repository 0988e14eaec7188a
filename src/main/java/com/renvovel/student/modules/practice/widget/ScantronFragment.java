/*
 * Shows an answer sheet with two optional sections, one list for the music questions and one for
 * the painting questions, each fed from the practice data passed in the arguments. newInstance
 * stores the data in the argument bundle; initData reads it back and builds an adapter only for
 * the question groups that are present; initView then attaches each adapter or hides that
 * section's list and frame.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.MyListView;
import com.renvovel.student.modules.practice.adapter.ScantronListViewAdapter;
import com.renvovel.student.modules.practice.adapter.ScantronPaintingListViewAdapter;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;

public class ScantronFragment extends StudentBaseFragment {

    @Bind(R.id.lv_scantron_music)
    MyListView lv_scantron_music;
    ScantronListViewAdapter musicScantronListViewAdapter;
    @Bind(R.id.lv_scantron_painting)
    MyListView lv_scantron_painting;
    ScantronPaintingListViewAdapter paintingScantronListViewAdapter;
    /**
     * Practice payload read from the arguments; may be null if none was stored.
     */
    LoadPracticesResponse.Data data;
    @Bind(R.id.fl_music)
    View fl_music;
    @Bind(R.id.fl_painting)
    View fl_painting;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scantron;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Expects the bundle written by newInstance under the key "data".
        data = this.getArguments().getParcelable("data");

        // Entry 1 of the questions feeds the music list and entry 2 the painting list; a missing
        // entry leaves that adapter null.
        if (data != null && data.questions.get(1) != null) {
            musicScantronListViewAdapter = new ScantronListViewAdapter(mActivity, data.questions.get(1));
        }
        if (data != null && data.questions.get(2) != null) {
            paintingScantronListViewAdapter = new ScantronPaintingListViewAdapter(mActivity, data.questions.get(2));
        }
    }

    /**
     * Preferred way to create the fragment, since initData reads the data back from these
     * arguments.
     */
    public static ScantronFragment newInstance(LoadPracticesResponse.Data data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        ScantronFragment fragment = new ScantronFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // A null adapter means the group is absent, so both the list and its surrounding frame are
        // hidden rather than shown empty.
        if (musicScantronListViewAdapter != null) {
            lv_scantron_music.setAdapter(musicScantronListViewAdapter);
        } else {
            lv_scantron_music.setVisibility(View.GONE);
            fl_music.setVisibility(View.GONE);
        }

        if (paintingScantronListViewAdapter != null) {
            lv_scantron_painting.setAdapter(paintingScantronListViewAdapter);
        } else {
            lv_scantron_painting.setVisibility(View.GONE);
            fl_painting.setVisibility(View.GONE);
        }
    }


}
