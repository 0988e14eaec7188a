/*
 * Lets a student pick a textbook edition, grade, term and question count, shows per-unit results
 * in a one-column list, and starts a review quiz for a tapped unit. initData reads the review type
 * and login info from the arguments, fills the picker arrays and the default selection, and asks
 * the presenter for per-unit averages. initView builds the list and the two summary labels from
 * that selection. Tapping either summary row opens a bottom popup: confirming the grade popup
 * updates the selection and reloads the averages, while confirming the count popup only changes
 * the count. A unit tap sends the current selection to the presenter, and
 * getReviewQuestionCallback packs the returned questions into a bundle and opens TestingActivity.
 */
package com.renvovel.student.modules.main.widget;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.SelectPopupWindow1;
import com.renvovel.student.event.UpdateReviewAndExamEvent;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.main.adapter.ReviewUnitAdapter;
import com.renvovel.student.modules.main.presenter.GetReviewQuestionPresenterImpl;
import com.renvovel.student.modules.main.presenter.IGetReviewQuestionPresenter;
import com.renvovel.student.modules.main.view.IGetReviewQuestionView;
import com.renvovel.student.modules.main.vo.request.GetReviewAvgRequest;
import com.renvovel.student.modules.main.vo.request.GetReviewQuestionRequest;
import com.renvovel.student.modules.main.vo.response.GetReviewAccuracyResponse;
import com.renvovel.student.modules.main.vo.response.GetReviewQuestionResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ReviewItemDecoration;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块介绍：
 * 选择复习界面
 */

public class ReviewFragment extends StudentBaseFragment implements ReviewUnitAdapter.OnUnitItemClickListener, IGetReviewQuestionView {


    @Bind(R.id.main)
    LinearLayout parent;
    //单元列表
    @Bind(R.id.recyclerview_review_unit)
    RecyclerView unitRecyclerView;
    //选择题数布局
    @Bind(R.id.lin_review_question)
    LinearLayout lin_review_question;
    //选择题数
    @Bind(R.id.tv_review_question_num)
    TextView questionNum;
    //选择年级布局
    @Bind(R.id.lin_review_grade)
    LinearLayout lin_review_grade;
    //选择年级
    @Bind(R.id.tv_review_grade)
    TextView gradeSemester;
    @Bind(R.id.img_review_question)
    ImageView questionDownUp;
    @Bind(R.id.img_review_grade)
    ImageView gradeDownUp;


    private ReviewUnitAdapter mAdapter;
    private int[] numberDatas = {10,20,30,40};//选择的数字
    private int[] netNumberDatas;//选择的数字

    private String[] unitDatas = {"1","2","3","4","5","6","7","8","9",};//单元
    private String[] pagerDatas;//教材版本
    private String[] gradeDatas;//年级
    private String[] termDatas;//学期

    private  int selectedNumberIndex = 0;  //选择题数
    private int selectedPager = -2;//教材版本
    private int selectedGrade = -2;//年级
    private int selectedTerm = -2;//学期

    private int pagerIndex = 0;//教材版本Index
    private int termIndex = 0;//学期Index
    private int gradeIndex = 0;//年级Index

    private IGetReviewQuestionPresenter iGetReviewQuestionPresenter;
    private int reviewType ;  // 1 是音乐，其他是美术
    private LoginInfo mLoginInfo;


    /***
     * 选择年级、学期及题量的弹窗
     */
    SelectPopupWindow1 selectPopupWindow1;


    /**
     * Stores the first argument under "type", which initData reads back as reviewType, and the
     * login info under "loginInfo".
     */
    public static ReviewFragment newInstance(int grade, LoginInfo loginInfo) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", grade);
        bundle.putParcelable("loginInfo", loginInfo);
        ReviewFragment reviewFragment = new ReviewFragment();
        reviewFragment.setArguments(bundle);
        return reviewFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_review;
    }

    @Override
    public void initEvent() {
        // Uses mAdapter, which is created in initView, so initView must already have run.
        mAdapter.setClickListener(this);
    }

    @Override
    public void initData() {
        reviewType = getArguments().getInt("type");
        mLoginInfo = (LoginInfo)getArguments().getParcelable("loginInfo");
        pagerDatas = (reviewType == 1 ? getResources().getStringArray(
                R.array.paper_range_music) : getResources().getStringArray(R.array.paper_range_art));
        gradeDatas = getResources().getStringArray(R.array.choose_grade_review);
        termDatas = getResources().getStringArray(R.array.choose_term_review);
        // Question counts from the loaded remote configuration replace the built-in 10/20/30/40
        // list when present, and each entry must parse as an integer or Integer.parseInt throws
        // NumberFormatException. With a null or empty list, netNumberDatas stays null and every
        // count lookup falls back to numberDatas.
        List<String> numbers = AppContext.getInstance().getGoldPowerConfBean().data.conf.review_num_arr;
        if(numbers != null && numbers.size() > 0){
            netNumberDatas = new int[numbers.size()];
            for(int i = 0 ;i<numbers.size();i++){
                netNumberDatas[i] = Integer.parseInt(numbers.get(i));
            }
        }
        // The edition code starts at 1, which initView labels with the first of its two edition
        // names.
        selectedPager = 1;
        // Login grades outside 1–9 fall back to code 4, which getGradeString shows as first grade;
        // for example, a login grade of 0 gives selectedGrade 4.
        if(mLoginInfo.grade < 1 || mLoginInfo.grade > 9){
            selectedGrade = 4;
        }else{
            selectedGrade = mLoginInfo.grade;
        }
        //默认上学期
        if(mLoginInfo.semester < 1 || mLoginInfo.semester > 2){
            selectedTerm = 1;
        }else{
            selectedTerm = mLoginInfo.semester;
        }
        iGetReviewQuestionPresenter = new GetReviewQuestionPresenterImpl(this);
        // The per-unit averages arrive later through getReviewAvgCallback, which fills the
        // adapter; the progress dialog is shown after the request has been issued.
        iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(selectedGrade, selectedTerm, reviewType, selectedPager));
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    public void initView() {
        // Row height is the screen height minus 115dp, split in three with integer division; for
        // example, a 1920px screen where dp2px returns 345 gives (1920-345)/3 = 525px per unit
        // row.
        int unitheight = (DisplayUtil.getHeightInPx(mActivity)-DisplayUtil.dp2px(mActivity,115.0F))/3 ;
        // A grid with a single span lays the nine units out as one column.
        GridLayoutManager mManager = new GridLayoutManager(getContext(), 1);
        unitRecyclerView.setLayoutManager(mManager);
        mAdapter = new ReviewUnitAdapter(unitDatas, unitheight);
        unitRecyclerView.addItemDecoration(new ReviewItemDecoration());
        unitRecyclerView.setAdapter(mAdapter);
        // Here the label is built from codes: edition code 1 gets the first edition name and any
        // other code the second, and term 1 gets the first term. showSelectedGrade later writes
        // the raw wheel texts instead.
        StringBuilder sb = new StringBuilder();
        sb.append(selectedPager == 1 ? "苏少版 " : "人教版 ");
        sb.append(getGradeString(selectedGrade));
        sb.append(selectedTerm == 1 ? "上学期" : "下学期");
        gradeSemester.setText(sb.toString());
        // Shows the first count of whichever list is in use, which matches the initial
        // selectedNumberIndex of 0.
        if(netNumberDatas == null){
            questionNum.setText("练习量: "+numberDatas[0]+"题");
        }else{
            questionNum.setText("练习量: "+netNumberDatas[0]+"题");
        }
    }

    /**
     * Handles a tap on unit position pos, which indexes unitDatas, so position 0 sends unit "1".
     * Every unit after the first requires a bound account, but the first unit works without one.
     */
    @Override
    public void setOnItemClickListener(int pos) {
        if(pos > 0){
            if(!AppContext.isBounded()){
                Toast.makeTextError(mActivity,"开通功能需先绑定账号",0).show();
                return;
            }
        }

        // The -1 check on the count index and the -2 check on the grade reject selections that
        // still hold a sentinel. The count is then read from the active list at the stored wheel
        // index; for example, index 1 of the built-in list gives 20 questions.
        int reviewNum = selectedNumberIndex;//选择题数
        if (reviewNum != -1) {
            if(selectedGrade != -2){
                int reviewNumValue;
                if(netNumberDatas == null){
                    reviewNumValue = numberDatas[reviewNum];
                }else{
                    reviewNumValue = netNumberDatas[reviewNum];
                }
                String reviewUnit = unitDatas[pos];//选择单元
                // The result comes back through getReviewQuestionCallback.
                iGetReviewQuestionPresenter.getReviewQuestion(new GetReviewQuestionRequest(selectedGrade, selectedTerm, reviewNumValue, reviewUnit, reviewType, selectedPager));
            }else{
                showToast("没有选择年级和学期");
            }

        } else {
            showToast("没有选择数量");
        }


    }

    /**
     * Dispatches by view id; the ViewBinder routes clicks from both rows here.
     */
    @OnClick({R.id.lin_review_question, R.id.lin_review_grade})
    public void tabOnClick(View v) {
        switch (v.getId()) {

            case R.id.lin_review_question:
                showSelectedNumber();
                break;
            case R.id.lin_review_grade:
                showSelectedGrade();
                break;
        }
    }

    /**
     * @method 显示选择题量的popwindow
     */
    private void showSelectedNumber() {
        // The arrow flips up while the popup is open and flips back down in onDismiss.
        questionDownUp.setBackgroundResource(R.mipmap.review_up);
        // A new popup is created on each open and stored in the shared selectPopupWindow1 field,
        // which the listeners below read when they fire.
        selectPopupWindow1 = new SelectPopupWindow1(mActivity);
        if(netNumberDatas == null){
            // The single wheel uses the empty string as its key, and OK reads the choice back with
            // the same key; a -1 index opens the wheel at 0.
            selectPopupWindow1.addWheelView("", StringUtils.int2StrArray(numberDatas), selectedNumberIndex == -1 ? 0 : selectedNumberIndex);
        }else{
            selectPopupWindow1.addWheelView("", StringUtils.int2StrArray(netNumberDatas), selectedNumberIndex == -1 ? 0 : selectedNumberIndex);
        }
        selectPopupWindow1.setType("选择题量");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {


            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                Map<String, Integer> values = selectPopupWindow1.getValues();
                // Stores the wheel index, not the count, so later lookups must use the same list
                // the wheel showed; for example, picking the third entry of the built-in list
                // stores 2, and the label then reads 30.
                selectedNumberIndex = values.get("");
                if(netNumberDatas == null){
                    questionNum.setText("练习量: "+numberDatas[selectedNumberIndex]+"题");
                }else{
                    questionNum.setText("练习量: "+netNumberDatas[selectedNumberIndex]+"题");
                }


            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs however the popup closes, so the window alpha and the arrow icon are
                // restored in one place.
                setBackgroundAlpha(1f);
                questionDownUp.setBackgroundResource(R.mipmap.review_down);
            }
        });

    }

    /**
     * @method 显示选择年级的popwindow
     */
    private void showSelectedGrade() {
        gradeDownUp.setBackgroundResource(R.mipmap.review_up);
        int tPageTag = selectedPager;
        int tGradeTag = selectedGrade;
        int tSemesterTag = selectedTerm;
        selectPopupWindow1 = new SelectPopupWindow1(mActivity);

        // Each wheel is keyed by its title and opens at the index last confirmed, which is 0
        // before the first confirmation.
        selectPopupWindow1.addWheelView("教材版本", pagerDatas, pagerIndex);
        selectPopupWindow1.addWheelView("年级", gradeDatas, gradeIndex);
        selectPopupWindow1.addWheelView("学期", termDatas, termIndex);


        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {


            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                Map<String, Integer> values = selectPopupWindow1.getValues();
                // The selection changes only when all three keys are present; otherwise the popup
                // simply closes and the previous selection stays.
                if (values != null && values.containsKey("教材版本") && values.containsKey("学期") && values.containsKey("年级")) {
                    pagerIndex = values.get("教材版本");
                    termIndex = values.get("学期");
                    gradeIndex = values.get("年级");

                    // StringUtils derives the edition, grade and term codes from the chosen texts.
                    // The indices are kept so that the next popup reopens at them.
                    selectedPager = StringUtils.getSubject(pagerDatas[pagerIndex]);
                    dealSelectedPager(pagerIndex);
                    selectedGrade = StringUtils.getGrade(gradeDatas[gradeIndex]);
                    selectedTerm = StringUtils.dealSelectedXueQi(termDatas[termIndex]);
                    gradeSemester.setText(pagerDatas[pagerIndex] + " " + gradeDatas[gradeIndex] + termDatas[termIndex]);
                    // A new selection reloads the per-unit averages with the new codes and shows
                    // the progress dialog.
                    iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(selectedGrade, selectedTerm, reviewType, selectedPager));
                    showProgress(getResources().getString(R.string.wait_moment));
                }


            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                gradeDownUp.setBackgroundResource(R.mipmap.review_down);
            }
        });


    }

    /**
     * @method 设置窗口背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha is a window attribute, so the change takes effect only when the modified params
        // are written back with setAttributes; 1f is fully opaque.
        WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getBaseActivity().getWindow().setAttributes(lp);

    }

    /**
     * Maps an edition wheel position to an edition code, using a different table for each review
     * type. For music, position 3 gives 6; for art, it gives 5. Position 0, or any position not
     * listed, gives 1.
     */
    private int dealSelectedPager(int position) {
        int pager = -1;

        if (reviewType == 1) {
            switch (position) {
                case 1:
                    pager = 2;
                    break;
                case 2:
                    pager = 3;
                    break;
                case 3:
                    pager = 6;
                    break;
                case 4:
                    pager = 8;
                    break;
                case 5:
                    pager = 10;
                    break;
                default:
                    pager = 1;
                    break;
            }
        } else {
            switch (position) {
                case 1:
                    pager = 2;
                    break;
                case 2:
                    pager = 4;
                    break;
                case 3:
                    pager = 5;
                    break;
                case 4:
                    pager = 8;
                    break;
                case 5:
                    pager = 9;
                    break;
                case 6:
                    pager = 10;
                    break;
                default:
                    pager = 1;
                    break;
            }
        }


        return pager;
    }

    private int dealSelectedGrade(int position) {
        int grade = 0;
        switch (position) {
            case 0:
                grade = 4;
                break;
            case 1:
                grade = 5;
                break;
            case 2:
                grade = 6;
                break;
            case 3:
                grade = 7;
                break;
            case 4:
                grade = 8;
                break;
            case 5:
                grade = 9;
                break;
            case 6:
                grade = 1;
                break;
            case 7:
                grade = 2;
                break;
            case 8:
                grade = 3;
                break;
        }
        return grade;
    }

    /**
     * Converts a grade code to its label: codes 1–3 are grades seven to nine, codes 4–9 are grades
     * one to six, and any other code keeps the first-grade default. For example, code 7 gives
     * fourth grade.
     */
    private String getGradeString(int grade){
        String gradeString = "一年级";
        switch (grade){
            case 1:
                gradeString = "七年级";
                break;
            case 2:
                gradeString = "八年级";
                break;
            case 3:
                gradeString = "九年级";
                break;
            case 4:
                gradeString = "一年级";
                break;
            case 5:
                gradeString = "二年级";
                break;
            case 6:
                gradeString = "三年级";
                break;
            case 7:
                gradeString = "四年级";
                break;
            case 8:
                gradeString = "五年级";
                break;
            case 9:
                gradeString = "六年级";
                break;
        }
        return gradeString;
    }

    @Override
    public void getReviewQuestionCallback(GetReviewQuestionResponse getReviewQuestionResponse) {
        // A null response is ignored without feedback. A response without data shows a parse-error
        // toast, and an empty question list shows a no-questions toast.
        if (getReviewQuestionResponse != null) {
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> practices = new LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>();
            if (getReviewQuestionResponse.data != null) {
                if (getReviewQuestionResponse.data.questions.size() > 0) {
                    // Counts the visit with an analytics event that differs by review type before
                    // launching the quiz.
                    CommonUtils.getCountByUmeng(getContext(),reviewType == 1 ? UMengType.GOTO_REVIEW_MUSIC:UMengType.GOTO_REVIEW_ART);
                    Bundle bundle = new Bundle();
                    LoadPracticesResponse.Data json = new LoadPracticesResponse.Data();
                    // The questions go into an outer map keyed by reviewType, which is the type of
                    // LoadPracticesResponse.Data's questions field.
                    practices.put(reviewType, getReviewQuestionResponse.data.questions);
                    json.questions = practices;
                    // The review id travels as a string under practice_id, together with the fixed
                    // type 8 and the showStart flag, in the bundle toActivity hands to
                    // TestingActivity.
                    bundle.putString("practice_id", String.valueOf(getReviewQuestionResponse.data.review_id));
                    bundle.putInt("type", 8);
                    bundle.putParcelable("questions", json);
                    bundle.putBoolean("showStart", true);
                    toActivity(TestingActivity.class, bundle);
                }else{
                    showErrorToast("暂无此类题目");
                }
            } else {
                showErrorToast("数据解析异常");
            }
        }

    }

    @Override
    public void getReviewAvgCallback(GetReviewAccuracyResponse getReviewAccuracyResponse) {
        // Only a code of 0 with a non-empty list replaces the adapter's data; any other reply
        // leaves the values already shown in place.
        if(getReviewAccuracyResponse.code == 0){
            if(getReviewAccuracyResponse.data.list != null && getReviewAccuracyResponse.data.list.size() > 0){
                mAdapter.setList(getReviewAccuracyResponse.data.list);
            }
        }
    }

    /**
     * Otto delivers UpdateReviewAndExamEvent here, and the averages are reloaded for the current
     * selection without showing the progress dialog.
     */
    @Subscribe
    public void updateData(UpdateReviewAndExamEvent updateReviewAndExamEvent){
        iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(selectedGrade, selectedTerm, reviewType, selectedPager));
    }

}
