/*
 * Runs one picture-ordering question: the student sees the option images and picks an order
 * through a popup. After submission the student's grid switches to error display beside a second
 * grid in the correct order, and performance mode shows that reference grid directly. initData
 * parses the answer JSON and builds sortBeanList, where each bean's index is its original 1-based
 * number, plus a parallel sortList of chosen indices outside performance mode. Selections arrive
 * as PaintSortEvent lists, and updateSort turns them into each bean's sort_index, the 1-based
 * position the student gave it. The three subscribers drop any event whose index is not this
 * fragment's index.
 */
package com.renvovel.student.modules.practice.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.event.PaintSortEvent;
import com.renvovel.student.event.PreviewEevnt;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.adapter.PaintSortAdapter;
import com.renvovel.student.modules.practice.beans.PaintSortAnswer;
import com.renvovel.student.modules.practice.beans.PaintSortBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaintSortFragment extends BaseTestingFragment<PaintSortAnswer> {

    @Bind(R.id.gridview_sort)
    MyGridView gridview_sort;
    @Bind(R.id.analysis_gridview_sort)
    MyGridView analysis_gridview_sort;
    @Bind(R.id.ll_answer)
    LinearLayout ll_answer;
    @Bind(R.id.tv_answer)
    TextView tv_answer;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.fl_sort)
    FrameLayout fl_sort;

    /**
     * Adapter for the student's grid; once it is non-null the lists are not rebuilt, so a later
     * initData call only reparses mAnswer.
     */
    PaintSortAdapter adapter;
    /**
     * Options whose index stays at their original 1-based position, and whose sort_index is the
     * position the student assigned, or -1 once updateSort has cleared it.
     */
    List<PaintSortBean> sortBeanList;
    PaintSortAdapter analysis_adapter;
    List<PaintSortBean> analysisSortBeanList;
    /**
     * Chosen option index per answer slot, -1 for an empty slot; it is only created outside
     * performance mode and stays null there.
     */
    List<Integer> sortList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_sort;
    }

    @Override
    public void initData() {
        super.initData();
        // Performance mode reads question_answer and every other mode reads answer; both are
        // parsed as PaintSortAnswer JSON.
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintSortAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintSortAnswer.class);
        }
        if (adapter == null) {
            if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
                setRightAnswer();
                sortBeanList = new ArrayList<>();
                for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
                    PaintSortBean paintSortBean = new PaintSortBean();
                    paintSortBean.image_url = mAnswer.getOptions().get(i - 1).getImage();
                    paintSortBean.index = i;
                    sortBeanList.add(paintSortBean);
                }
                // upload_answer lists option indices in the student's order, so "3,1,2" gives
                // option 3 sort_index 1, option 1 sort_index 2 and option 2 sort_index 3; an empty
                // value or "-1" leaves every sort_index unset.
                if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {
                    String[] u_ans = practiceBean.upload_answer.split(",");
                    for (int j = 0; j < u_ans.length; j++) {
                        for (PaintSortBean bean : sortBeanList) {
                            // A value with no matching option is skipped, and the break stops at
                            // the first match because indices are unique.
                            if (StringUtils.parseInt(u_ans[j]) == bean.index) {
                                bean.sort_index = j + 1;
                                break;
                            }
                        }
                    }
                }
                adapter = new PaintSortAdapter(sortBeanList, getContext(), true, index);
            } else {
                sortList = new ArrayList<>();
                sortBeanList = new ArrayList<>();
                for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
                    PaintSortBean paintSortBean = new PaintSortBean();
                    paintSortBean.image_url = mAnswer.getOptions().get(i - 1).getImage();
                    paintSortBean.index = i;
                    sortBeanList.add(paintSortBean);
                    sortList.add(-1);
                }
                // Shuffling changes only the display order; each bean keeps its index, which is
                // what selections refer to.
                Collections.shuffle(sortBeanList);
                adapter = new PaintSortAdapter(sortBeanList, getContext(), false, index);
            }
        }
    }

    /**
     * Builds the reference grid in correct order: option i gets sort_index i, so the correct
     * sequence is the options' original order.
     */
    private void setRightAnswer() {
        analysisSortBeanList = new ArrayList<>();
        for (int i = 1; i <= mAnswer.getOptions().size(); i++) {
            PaintSortBean paintSortBean = new PaintSortBean();
            paintSortBean.image_url = mAnswer.getOptions().get(i - 1).getImage();
            paintSortBean.index = i;
            paintSortBean.sort_index = i;
            analysisSortBeanList.add(paintSortBean);
        }
        analysis_adapter = new PaintSortAdapter(analysisSortBeanList, getContext(), false, index);
    }

    @Override
    public void initView() {
        super.initView();
        gridview_sort.setAdapter(adapter);
        // Restores a saved selection given as a comma list of option indices; an empty value or
        // "-1" means nothing was chosen.
        String select = practiceBean.select;
        if (TextUtils.isEmpty(select)) {
            return;
        }
        if (select.equals("-1")) {
            return;
        }
        String[] s = select.split(",");
        // sortList is null in performance mode, so nothing is restored there.
        if (s == null || sortList == null) return;
        // Cleared and refilled in place, so afterwards the list length follows the saved string,
        // not the option count.
        sortList.clear();
        for (int i = 0; i < s.length; i++) {
            // A token that is not an integer stays -1, an empty slot, so "2,x,1" yields [2, -1,
            // 1].
            int num = -1;
            try {
                num = Integer.parseInt(s[i]);
            } catch (Exception e) {

            }
            sortList.add(num);
        }
        updateSort(sortList);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        ll_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PopupArtSort popupArtSort = new PopupArtSort(getActivity());
                popupArtSort.setIndex(index);
                // The popup gets this question's index along with the current beans and slot list.
                popupArtSort.initView(sortBeanList, sortList);
                popupArtSort.showAsDropDown(mTActivity.mToolbar, 0, 0);
            }
        });
    }

    @Override
    protected void initPerformanceBySubClass() {
        tv_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        ll_answer.setVisibility(View.GONE);
        fl_sort.setVisibility(View.VISIBLE);
        tv_result.setVisibility(View.VISIBLE);
        analysis_gridview_sort.setAdapter(analysis_adapter);
        // collection == 1 hides the right/wrong indicator, and any other value shows it.
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        tv_result.setText("正确答案:");
    }

    @Subscribe
    public void subscribeSortEvent(PaintSortEvent paintSortEvent) {
        // Events for other questions, and any event arriving while this fragment is paused, are
        // dropped.
        if (isPaused) return;
        if (index == paintSortEvent.testIndex) {
            updateSort(paintSortEvent.sortList);
        }
    }

    /**
     * Precondition: l has no more entries than sortBeanList, because the reset loop indexes
     * sortBeanList by l's positions. Only the first l.size() beans are reset to -1, so beans past
     * that keep their previous sort_index.
     */
    private void updateSort(List<Integer> l) {
        if (l == null) return;
        for (int i = 0; i < l.size(); i++) {
            l.set(i, l.get(i));
            sortBeanList.get(i).sort_index = -1;
        }
        for (int i = 0, len = l.size(); i < len; i++) {
            for (PaintSortBean beans : sortBeanList) {
                // Unboxes the Integer for a numeric compare, so -1 slots match no bean. With l =
                // [2, -1, 1], option 2 gets sort_index 1 and option 1 gets sort_index 3, and the
                // other reset beans stay at -1.
                if (l.get(i) == beans.index) {
                    beans.sort_index = i + 1;
                    break;
                }
            }
        }
        adapter.updateList(sortBeanList);
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent submitEvent) {
        // The base class handles the event before the index filter, so it sees submissions for
        // every question.
        super.subscribeSubmitEvent(submitEvent);
        if (submitEvent.index != index) return;
        tv_answer.setVisibility(View.GONE);
        fl_sort.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        setRightAnswer();
        analysis_gridview_sort.setAdapter(analysis_adapter);
        adapter.setShowError(true);
        // Sorting by index undoes the shuffle and lines the student's grid up, position by
        // position, with the analysis grid, which is in index order.
        Collections.sort(sortBeanList, new Comparator<PaintSortBean>() {
            @Override
            public int compare(PaintSortBean o1, PaintSortBean o2) {
                // Indices run from 1 to the option count, so this subtraction cannot overflow.
                return o1.index - o2.index;
            }
        });
        adapter.updateList(sortBeanList);
    }

    @Subscribe
    public void subscribePreviewEevnt(PreviewEevnt previewEevnt) {
        if (previewEevnt.index == index) {
            showPreviewDialog(previewEevnt.imageView, previewEevnt.imageUrls, previewEevnt.curr);
        }
    }

    /**
     * The download and background-file hooks do nothing here: the type constant is 0, both URLs
     * are null and the last two callbacks have empty bodies.
     */
    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String fileName) {

    }

    @Override
    public void checkIfBackGroundFileExist() {

    }
}
