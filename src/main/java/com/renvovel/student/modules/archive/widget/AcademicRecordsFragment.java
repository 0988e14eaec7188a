/*
 * Shows one record type's per-grade scores in two lists, a horizontal chart of level bars and a
 * vertical list, both fed the same ScoreStatisticsBean rows. The two score lists arrive through
 * newInstance arguments and initData reads them back. Once rl_max has been laid out, initChart
 * builds one row per grade up to the logged-in student's grade and copies totals and record counts
 * from the second list. getArchivesCallBack then rates each row against the first list's grade
 * bands. A stage picker narrows both lists to a slice of those rows, and an event bus subscription
 * opens a detail screen for a tapped grade.
 */
package com.renvovel.student.modules.archive.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.manager.NoScroolLinearManager;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.MyEasyRecycleView;
import com.renvovel.student.common.views.MyScrollView;
import com.renvovel.student.common.views.SelectPopupWindow1;
import com.renvovel.student.event.ItemClickGradeEvent;
import com.renvovel.student.modules.archive.adapter.ScoreStatistic2Adapter;
import com.renvovel.student.modules.archive.adapter.ScoreStatisticAdapter;
import com.renvovel.student.modules.archive.beans.ScoreStatisticsBean;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AcademicRecordsFragment extends StudentBaseFragment {

    @Bind(R.id.main)
    MyScrollView parent;
    @Bind(R.id.recyclerView)
    MyEasyRecycleView recyclerView;
    @Bind(R.id.recyclerView2)
    MyEasyRecycleView recyclerView2;
    @Bind(R.id.rl_max)
    RelativeLayout rl_max;
    @Bind(R.id.ll_show_pop)
    LinearLayout ll_show_pop;
    @Bind(R.id.tv_study_stage)
    TextView tv_study_stage;

    /**
     * Score entries, one per grade, carrying grade bands (grade_conf) and details;
     * getArchivesCallBack pads their band lists in place.
     */
    List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean> response;
    /**
     * Per-grade totals, record counts and school year; merged into the rows and used to pass a
     * year range on item taps.
     */
    List<StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean> response2;
    ScoreStatisticAdapter adapter;
    ScoreStatistic2Adapter adapter2;
    private int recordType;
    public static final String A = "A";
    /**
     * Stage labels offered by the picker: "全部" comes first, then one label per stage the student
     * has reached.
     */
    private ArrayList<String> grades;
    /**
     * Rows in fixed grade order, so each stage occupies a contiguous index range that the picker
     * slices with subList.
     */
    List<ScoreStatisticsBean> statisticsBeanList = new ArrayList<>();
    /**
     * Full bar length in pixels (110dp); a row's progress_width is one quarter of it per level
     * step.
     */
    int max_width;
    private String[] stageDatas;
    /**
     * Position in stageDatas of the last confirmed choice; also the wheel's starting position.
     */
    private int selectedStageIndex = 0;
    SelectPopupWindow1 selectStagePopupWindow;

    /**
     * Packs the type and both lists into arguments for initData to restore. The lists must be
     * Serializable at runtime (an ArrayList is), or the cast throws ClassCastException.
     */
    public static AcademicRecordsFragment newInstance(int recordType, List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean> response, List<StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean> response2) {
        Bundle args = new Bundle();
        args.putInt("testType", recordType);
        args.putSerializable("response", (Serializable) response);
        args.putSerializable("response2", (Serializable) response2);
        AcademicRecordsFragment fragment = new AcademicRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the arguments and creates grades; initChart reads all of these, so they must be set
     * before it runs.
     */
    @Override
    public void initData() {
        grades=new ArrayList<>();
        recordType = getArguments().getInt("testType");
        response = (List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean>) getArguments().getSerializable("response");
        response2 = (List<StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean>) getArguments().getSerializable("response2");

    }

    @Override
    public void initView() {
        // Defers chart setup until rl_max has had a layout pass. The listener removes itself first
        // so initChart runs once, since a rerun would append duplicate stage labels and rows.
        rl_max.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_max.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                initChart();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_academic_records;
    }

    /**
     * Only the stage selector reacts to clicks; it opens the picker built in showSelectedNumber.
     */
    @Override
    public void initEvent() {
        ll_show_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectedNumber();
            }
        });
    }
    /**
     * Creates both adapters, the rows and the stage labels, then rates the rows. Example: grade 8
     * gives labels 全部, 小学, 初中 and rows for grades 1–9; grade 14 gives 全部, 小学, 初中, 中职 with rows 1–9
     * and 13–15.
     */
    private void initChart() {
        max_width= DisplayUtil.dp2px(getContext(),110);
        adapter = new ScoreStatisticAdapter(getContext(),max_width,recordType);
        NoScroolLinearManager manager=new NoScroolLinearManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter2 = new ScoreStatistic2Adapter(getContext(),recordType);
        recyclerView2.setLayoutManager(new NoScroolLinearManager(getContext()));
        recyclerView2.setItemAnimator(new DefaultItemAnimator());
        recyclerView2.setAdapter(adapter2);
        // Stages are cumulative: a student in grade n gets rows for every grade of each stage
        // started up to n, not only the current stage. A grade below 1 leaves just the first label
        // and no rows.
        int grade = StringUtils.getGradeInt(AppContext.getInstance().getLoginInfoFromDb().grade);
        grades.add("全部");
        if (grade >= 1){
            grades.add("小学");
            statisticsBeanList .add(new ScoreStatisticsBean("一年级", "", 1,0));
            statisticsBeanList .add(new ScoreStatisticsBean("二年级", "", 2,0));
            statisticsBeanList .add(new ScoreStatisticsBean("三年级", "", 3,0));
            statisticsBeanList.add(new ScoreStatisticsBean("四年级", "", 4,0));
            statisticsBeanList .add(new ScoreStatisticsBean("五年级", "", 5,0));
            statisticsBeanList .add(new ScoreStatisticsBean("六年级", "", 6,0));
        }
        if (grade >= 7){
            grades.add("初中");
            statisticsBeanList .add(new ScoreStatisticsBean("七年级", "", 7,0));
            statisticsBeanList .add(new ScoreStatisticsBean("八年级", "", 8,0));
            statisticsBeanList .add(new ScoreStatisticsBean("九年级", "", 9,0));
        }
        // The upper bound keeps the high school and vocational blocks apart, so positions 9–11
        // hold whichever of the two sets was added.
        if(grade >= 10 && grade < 13){
            grades.add("高中");
            statisticsBeanList .add(new ScoreStatisticsBean("高一", "",  10,0));
            statisticsBeanList .add(new ScoreStatisticsBean("高二", "",  11,0));
            statisticsBeanList .add(new ScoreStatisticsBean("高三", "", 12,0));
        }
        if (grade >= 13) {
            grades.add("中职");
            statisticsBeanList .add(new ScoreStatisticsBean("专一", "", 13,0));
            statisticsBeanList .add(new ScoreStatisticsBean("专二", "",14,0));
            statisticsBeanList .add(new ScoreStatisticsBean("专三", "",15,0));
        }

        // Copies totals and the record count from every response2 entry whose grade equals the
        // row's. If several entries match, the last one wins. An empty score string keeps the
        // row's earlier value, and grades with no entry keep their constructor values.
        for (ScoreStatisticsBean bean : statisticsBeanList) {
            for (StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean recordBean : response2) {
               if (bean.gradeIndex==recordBean.getGrade()){
                   if (!StringUtils.isEmpty(recordBean.getMy_total_score())){
                       bean.my_score=StringUtils.parseInt(recordBean.getMy_total_score());
                   }
                   if (!StringUtils.isEmpty(recordBean.getFull_score())){
                       bean.totle_score=StringUtils.parseInt(recordBean.getFull_score());
                   }
                   bean.recode_num=recordBean.getRecord_count();
               }
            }
        }
        // stageDatas is a fixed array copy of grades, indexed by the picker's wheel position.
        stageDatas=new String[grades.size()];
        grades.toArray(stageDatas);
        getArchivesCallBack(response);
    }

    /**
     * Pads each entry's grade_conf to four bands, sets the level and bar width of each row that
     * has a matching entry, and reloads both adapters with all rows.
     */
    public void getArchivesCallBack(List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean> response) {
        //添加数据
        for (StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean scoreBean : response) {
            // A list that already holds four or more bands gets no padding. Padding changes the
            // caller's list, so a second call adds nothing more.
            int size=scoreBean.getGrade_conf().size();
            for (int i=0;i<4-size;i++){
                scoreBean.getGrade_conf().add(new StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.GradeConfBean());
            }
        }

        for (ScoreStatisticsBean bean : statisticsBeanList) {
            for (StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean recordBean : response) {
                List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.GradeConfBean> grade_conf = recordBean.getGrade_conf();
                // Rows with no matching entry keep their previous level and width.
                if (bean.gradeIndex==recordBean.getGrade()){
                    int my_total_score = recordBean.getMy_total_score();
                    // Checks bands from index 3 (D) down to 0 (A) with inclusive bounds. A later
                    // match overwrites an earlier one, so if bands overlap the higher level wins.
                    for (int i = 0; i < 4; i++) {
                        int index=3-i;
                        int min = StringUtils.parseInt(grade_conf.get(index).getMin());
                        int max = StringUtils.parseInt(grade_conf.get(index).getMax());
                        if (my_total_score>=min&&my_total_score<=max) {
                            // Width grows with the level: with max_width 330px, D gives
                            // (int)(330*0.25*1)=82, C 165, B 247 and A 330.
                            bean.progress_width = (int) (max_width*0.25*(i+1));
                            switch (index) {
                                case 0:
                                    bean.score_level = "A";
                                    break;
                                case 1:
                                    bean.score_level = "B";
                                    break;
                                case 2:
                                    bean.score_level = "C";
                                    break;
                                case 3:
                                    bean.score_level = "D";
                                    break;
                            }
                        }
                    }
                }
            }
        }
        // Clearing first keeps rows from doubling when this runs again.
        adapter.clear();
        adapter.addAll(statisticsBeanList);
        adapter2.clear();
        adapter2.addAll(statisticsBeanList);
    }
    /**
     * Sets the alpha of the host window; 1f restores full opacity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getBaseActivity().getWindow().setAttributes(lp);
    }
    /**
     * Receives grade item taps from the bus. Events whose type differs from this fragment's
     * recordType are ignored, so only a fragment of the same type reacts.
     */
    @Subscribe
    public void subscribeItemClick(ItemClickGradeEvent event){
        if(event.type!=recordType){
            return;
        }
        Intent intent = new Intent(getContext(), AcademicViewPagerActivity.class);
        boolean isToResult=false;
        // Takes the first score entry for the tapped grade and passes its details, and its totals
        // as strings.
        for (StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean bean : response) {
            if(bean.getGrade()==event.grade){
                intent.putExtra("data",(Serializable)bean.getDetail());
                intent.putExtra("mMytotal",""+bean.getMy_total_score());
                intent.putExtra("mSemetotal",""+bean.getFull_score());
                intent.putExtra("gradeS",event.gradeS);

                isToResult=true;
                break;
            }
        }
        boolean isToMyresult=false;
        for (StudentArchivesScoreResponse.DataBean.ScoreRecordBeanXX._$1BeanX.ScoreRecordBean bean : response2) {
            // Only a record with a positive count adds the type, the grade and a one-year span: a
            // year y gives mSTime y and mETime y+1.
            if(bean.getGrade()==event.grade&&bean.getRecord_count()>0){
                intent.putExtra("mStype", recordType);
                intent.putExtra("mGrade",bean.getGrade());
                intent.putExtra("mSTime", bean.getYear());
                intent.putExtra("mETime",bean.getYear()+1);
                isToMyresult=true;
                break;
            }
        }
        // Opens the detail screen when at least one loop matched; otherwise shows a no-data toast
        // and stops.
        if (!isToResult&&!isToMyresult){
            showErrorToast("暂无数据");
            return;
        }
        startActivity(intent);
    }

    /**
     * Builds a new picker on each click, seeded with stageDatas and the last choice, and applies
     * the choice to both adapters on confirm.
     */
    private void showSelectedNumber() {
        selectStagePopupWindow = new SelectPopupWindow1(mActivity);
        // The empty name is also the key under which the chosen position is read back; -1 falls
        // back to the first position.
        selectStagePopupWindow.addWheelView("", stageDatas, selectedStageIndex == -1 ? 0 : selectedStageIndex);
        selectStagePopupWindow.setType("选择阶段");
        selectStagePopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectStagePopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectStagePopupWindow.dismiss();

                // The chosen wheel position, which indexes stageDatas.
                selectedStageIndex = selectStagePopupWindow.getValues().get("");

                tv_study_stage.setText(stageDatas[selectedStageIndex]);
                // Each label maps to a fixed index range of statisticsBeanList: all rows, 0–5 for
                // grades 1–6, 6–8 for grades 7–9, and 9–11 for the last three. A label exists only
                // if its rows were added, so the ranges stay within the list.
                if("全部".equals(stageDatas[selectedStageIndex])){
                    adapter.clear();
                    adapter.addAll(statisticsBeanList);
                    adapter2.clear();
                    adapter2.addAll(statisticsBeanList);
                }else if("小学".equals(stageDatas[selectedStageIndex])){
                    adapter.clear();
                    adapter.addAll(statisticsBeanList .subList( 0, 6));
                    adapter2.clear();
                    adapter2.addAll(statisticsBeanList .subList( 0, 6));
                }else if("初中".equals(stageDatas[selectedStageIndex])){
                    adapter.clear();
                    adapter.addAll(statisticsBeanList .subList(6, 9));
                    adapter2.clear();
                    adapter2.addAll(statisticsBeanList .subList(6, 9));
                }else if("高中".equals(stageDatas[selectedStageIndex])){
                    adapter.clear();
                    adapter.addAll(statisticsBeanList.subList(9, 12));
                    adapter2.clear();
                    adapter2.addAll(statisticsBeanList.subList(9, 12));
                }else if("中职".equals(stageDatas[selectedStageIndex])){
                    // Vocational rows also sit at 9–11, because high school rows are never added
                    // alongside them.
                    adapter.clear();
                    adapter.addAll(statisticsBeanList.subList(9, 12));
                    adapter2.clear();
                    adapter2.addAll(statisticsBeanList.subList(9, 12));
                }
            }
        });
        selectStagePopupWindow.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectStagePopupWindow.dismiss();
            }
        });

        //pp弹框消失的设置监听
        selectStagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full opacity whenever the picker closes, whether through OK, cancel or
            // otherwise.
            @Override
            public void onDismiss() {
                //设置屏幕透明度
                setBackgroundAlpha(1f);

            }
        });
    }
}
