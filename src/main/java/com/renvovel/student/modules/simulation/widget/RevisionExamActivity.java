/*
 * Shows a pull-to-refresh list of exam papers filtered by type, difficulty, textbook edition,
 * grade and semester, and starts a test when a paper is tapped. initData reads difficulty and
 * instrument settings from the app-wide configuration and sets the default selection. Two popup
 * pickers and a filter fragment change that selection. Each change is copied into one shared
 * GetExamRequest, which the presenter loads and returns through getExamDataCallBack. A tapped
 * paper either has its questions fetched at once, or first asks for an instrument; the instrument
 * choice arrives as an event, and gotoExam then runs the fetch. getExamResourceCallBack opens the
 * test screen with the fetched questions.
 */
package com.renvovel.student.modules.simulation.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.DialogFragmentChoseCelestaForExam;
import com.renvovel.student.common.views.DialogFragmentWithTableForExam;
import com.renvovel.student.common.views.SelectPopupWindow1;
import com.renvovel.student.event.ExamChoseCelestaEvent;
import com.renvovel.student.event.ExamFilterDataEvent;
import com.renvovel.student.event.UpdateReviewAndExamEvent;
import com.renvovel.student.modules.im.fragment.FliterExamFragment;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.modules.simulation.adapter.RevisionExamAdapter;
import com.renvovel.student.modules.simulation.presenter.GetExamPackagePresenterImpl;
import com.renvovel.student.modules.simulation.view.IGetExamView;
import com.renvovel.student.modules.simulation.vo.request.GetExamRequest;
import com.renvovel.student.modules.simulation.vo.request.GetExamResourceRequest;
import com.renvovel.student.modules.simulation.vo.response.GetExamPackageResponse;
import com.renvovel.student.modules.simulation.vo.response.LoadPracticeBeanResponse;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.RecycleViewDivider;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class RevisionExamActivity extends StudentBaseActivity implements IGetExamView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.lin_exam_parent)
    LinearLayout parent;
    @Bind(R.id.lin_exam_type_diff)
    LinearLayout lin_exam_type_diff;
    @Bind(R.id.tv_exam_type_diff)
    TextView tv_exam_type_diff;
    @Bind(R.id.img_exam_type_diff)
    ImageView img_exam_type_diff;
    @Bind(R.id.lin_exam_grade)
    LinearLayout lin_exam_grade;
    @Bind(R.id.tv_exam_grade)
    TextView tv_exam_grade;
    @Bind(R.id.img_exam_grade)
    ImageView img_exam_grade;
    @Bind(R.id.recyclerView_exam)
    EasyRecyclerView recyclerView;
    @Bind(R.id.img_filter)
    ImageView img_filter;

    /**
     * Created in initPresenter; it sends both list loads and question loads and reports back
     * through the IGetExamView methods below.
     */
    GetExamPackagePresenterImpl getExamPackagePresenter;
    SelectPopupWindow1 selectPopupWindow1;
    private RevisionExamAdapter mAdapter;
    /**
     * Label arrays loaded from resources in initData; pagerDatas is replaced whenever the paper
     * type changes in showTypeAndDiff.
     */
    private String[] typeDatas;
    private String[] diffDatas;
    private String[] pagerDatas;
    private String[] gradeDatas;
    private String[] termDatas;
    /**
     * Difficulty labels from the server configuration; null when that configuration has no
     * entries, in which case the local diffDatas is used instead.
     */
    private String[] netDiffDatas;

    /**
     * Parallel to netDiffDatas: entry i holds the difficulty value sent to the server for label i.
     */
    private int[] netDiffInt;

    /**
     * -2 marks "not chosen yet"; the pickers treat it as wheel index 0.
     */
    private int selectedDiff = -2;
    private int selectedType = -2;
    private int selectedPager = -2;
    private int selectedGrade = -2;
    private int selectedTerm = -2;
    private String growth;// 增加成长值
    private DialogFragmentWithTableForExam mTipDialog;
    private List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> mDataList;
    private List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> mCelestaList;

    private DialogFragmentChoseCelestaForExam mChoseDialog;
    /**
     * Row index waiting for an instrument choice, or -2 when none is pending; gotoExam only
     * fetches while it is set.
     */
    private int examPosition = -2;
    /**
     * Wheel index of the paper-range picker, not the request value; dealSelectedPager converts it.
     * A type change sets it back to 0, the first edition of the new list.
     */
    private int mPagerIndex = 0;
    /**
     * Last filter event received; it is handed back to the filter fragment so the fragment can
     * reopen with the previous choices.
     */
    private ExamFilterDataEvent dataEvent;//选择器
    /**
     * Adapter position of the last tapped row, or -1 before any tap; getExamResourceCallBack reads
     * the paper id from it.
     */
    private int clickItemPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // mAdapter must exist before initView attaches it to the list, and the selection defaults
        // set here feed the first header label.
        super.initData();
        // 0 is the difficulty used when the server gives no difficulty list; otherwise it is
        // replaced by the first server value.
        selectedDiff = 0;
        growth = AppContext.getInstance().getGoldPowerConfBean().data.growth.exam_score;
        mDataList = AppContext.getInstance().getGoldPowerConfBean().data.conf.exam_conf.exam_conf;
        mCelestaList = AppContext.getInstance().getGoldPowerConfBean().data.conf.exam_instrument_conf;
        // Example: two configuration entries with difficult 3 and 5 give netDiffInt {3, 5} and a
        // starting selectedDiff of 3.
        if (mDataList != null && mDataList.size() > 0) {
            netDiffDatas = new String[mDataList.size()];
            netDiffInt = new int[mDataList.size()];
            for (int i = 0; i < mDataList.size(); i++) {
                netDiffDatas[i] = mDataList.get(i).difficult_str;
                netDiffInt[i] = mDataList.get(i).difficult;
            }
            selectedDiff = netDiffInt[0];
        }

        // pagerDatas starts with the edition list for type 0, which matches selectedType 0.
        typeDatas = getResources().getStringArray(R.array.exam_category);
        diffDatas = getResources().getStringArray(R.array.exam_diff);
        pagerDatas = getResources().getStringArray(R.array.paper_range);
        gradeDatas = getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = getResources().getStringArray(R.array.choose_term_personal);
        selectedType = 0;// 类型选择
        setDefualtGrade();
        mAdapter = new RevisionExamAdapter(this);
    }

    /**
     * 设置默认年级和学期
     */
    public void setDefualtGrade() {
        // Edition code 1 and grade code 3; getGradeString maps code 3 to the ninth-grade label.
        selectedPager = 1;// 苏少版
        selectedGrade = 3;// 加载的是苏少版9年级的数据
        int mCurSemester = mLoginInfo.semester;//获取当前学期信息，方便获取教材
        // Only semester 1 or 2 from the login info is accepted; any other value falls back to 1.
        if (mCurSemester >= 1 && mCurSemester <= 2) {
            selectedTerm = mCurSemester;
        } else {
            selectedTerm = 1;//当前学期没有取到正确值  默认取上学期
        }
    }


    @Override
    protected void initEvent() {
        // Non-instrument rows (stype 2), rows with no instrument type, and setups without
        // instrument configuration all fetch at once. Otherwise the chooser opens and the fetch
        // waits for gotoExam. paper_id is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Recorded before branching so that every path leads the resource callback to the
                // right row.
                clickItemPosition = i;
                if (mAdapter.getItem(i).stype == 2) {
                    // Clears any pending instrument choice so a late chooser event cannot fetch
                    // the earlier row.
                    examPosition = -2;
                    showProgress("获取资源");
                    GetExamResourceRequest request = new GetExamResourceRequest();
                    request.paper_id = Integer.valueOf(mAdapter.getItem(i).getId());
                    getExamPackagePresenter.getExamPackageResource(request);
                } else {
                    if (mCelestaList != null && mCelestaList.size() > 0) {
                        if (StringUtils.isEmpty(mAdapter.getItem(i).getInstrument_type())) {
                            showProgress("获取资源");
                            GetExamResourceRequest request = new GetExamResourceRequest();
                            request.paper_id = Integer.valueOf(mAdapter.getItem(i).getId());
                            getExamPackagePresenter.getExamPackageResource(request);
                        } else {
                            examPosition = i;
                            showCelestaChose(mAdapter.getItem(i).getInstrument_type());
                        }
                    } else {
                        showProgress("获取资源");
                        GetExamResourceRequest request = new GetExamResourceRequest();
                        request.paper_id = Integer.valueOf(mAdapter.getItem(i).getId());
                        getExamPackagePresenter.getExamPackageResource(request);
                    }

                }

            }
        });
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the click utility reports a fast repeat click, the tap is ignored.
                if (!ClickUtil.isNotFastClick()) {
                    return;
                }
                CommonUtils.getCountByUmeng(RevisionExamActivity.this, UMengType.GOTO_Homework_filter);
                FliterExamFragment fliterExamFragment = new FliterExamFragment();
                // On the first open there is no earlier event, so the fragment gets no arguments.
                if (dataEvent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataEvent", dataEvent);
                    fliterExamFragment.setArguments(bundle);
                }
                DialogHelp.showSpecifiedFragmentDialog(fliterExamFragment);
            }
        });
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision_exam);
    }

    GetExamRequest request;

    @Override
    public void initPresenter() {
        // One request object is reused for every list load. Fields set only by the filter event,
        // such as paper_range_art, therefore stay in place for later loads started from the
        // pickers or a refresh.
        request = new GetExamRequest();
        getExamPackagePresenter = new GetExamPackagePresenterImpl(this);
        // Pull-to-refresh gestures on the list call onRefresh.
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.exam_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a divider between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 2, Color.parseColor("#f4f4f5")));
        recyclerView.setAdapter(mAdapter);
        recyclerView.hideAll();
        // With the defaults (edition 1, grade 3, term 1) this gives the first edition's label, the
        // ninth-grade label and the first-semester label.
        StringBuffer gradeSemesterStr = new StringBuffer();
        gradeSemesterStr
                .append(selectedPager == 1 ? "苏少版 " : "人音版 ")
                .append(getGradeString(selectedGrade))
                .append(selectedTerm == 1 ? "上学期" : "下学期");
        tv_exam_grade.setText(gradeSemesterStr.toString());
        recyclerView.startRefresh();
    }

    /**
     * The view binder sends clicks on both tab rows here.
     */
    @OnClick({R.id.lin_exam_type_diff, R.id.lin_exam_grade})
    public void tabOnClick(View view) {
        switch (view.getId()) {
            case R.id.lin_exam_type_diff:
                showTypeAndDiff();
                break;
            case R.id.lin_exam_grade:
                showSelectedGrade();
                break;
        }
    }

    private void getSelectedPackage() {
        // Same as onRefresh except for the progress dialog, which is used for picker changes
        // because the pull indicator is not showing.
        showProgress(getResources().getString(R.string.waiting_moment));
        request.difficult = selectedDiff;
        request.paper_range = selectedPager;
        request.grade = selectedGrade;
        request.semester = selectedTerm;
        request.stype = selectedType;
        getExamPackagePresenter.getExamPackage(request);
    }


    @Override
    public void onRefresh() {
        // Copies the current selection into the shared request; filter-only fields keep whatever
        // the last filter event set.
        request.difficult = selectedDiff;
        request.paper_range = selectedPager;
        request.grade = selectedGrade;
        request.semester = selectedTerm;
        request.stype = selectedType;
        getExamPackagePresenter.getExamPackage(request);
    }

    /**
     * 展示乐器选择弹窗
     */
    private void showCelestaChose(String celestaType) {
        // The chosen instrument comes back as an ExamChoseCelestaEvent, which gotoExam handles.
        mChoseDialog = new DialogFragmentChoseCelestaForExam();
        mChoseDialog.setDataList(mCelestaList);
        mChoseDialog.setCanChoseType(celestaType);
        DialogHelp.showSpecifiedFragmentDialog(mChoseDialog);
    }

    /**
     * 选择试卷的类型和难度
     */
    private void showTypeAndDiff() {
        // The arrow points up while the popup is open and is set back to down in the dismiss
        // listener.
        img_exam_type_diff.setBackgroundResource(R.mipmap.review_up);
        selectPopupWindow1 = new SelectPopupWindow1(this);
        selectPopupWindow1.addWheelView("类型", typeDatas, selectedType == -2 ? 0 : selectedType);
        if (netDiffDatas != null) {
            // The server list is indexed by position, so the stored difficulty value is converted
            // back to its wheel index; the local list uses the value itself as the index.
            selectPopupWindow1.addWheelView("难度", netDiffDatas, selectedDiff == -2 ? 0 : dealDiffIndex(selectedDiff));
        } else {
            selectPopupWindow1.addWheelView("难度", diffDatas, selectedDiff == -2 ? 0 : selectedDiff);
        }
        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                int type = (int) selectPopupWindow1.getValues().get("类型");
                selectedType = type;
                // Each type has its own edition list; a type outside 0 to 3 keeps the previous
                // list.
                switch (selectedType) {
                    case 0:
                        pagerDatas = getResources().getStringArray(R.array.paper_range);
                        break;
                    case 1:
                        pagerDatas = getResources().getStringArray(R.array.paper_range_music);
                        break;
                    case 2:
                        pagerDatas = getResources().getStringArray(R.array.paper_range_art);
                        break;
                    case 3:
                        pagerDatas = getResources().getStringArray(R.array.paper_range_complex);
                        break;
                }
                // Because the edition list changed, the edition, grade and semester go back to
                // their defaults. This is why the label is fixed to the first edition's text.
                setDefualtGrade();
                mPagerIndex = 0;
                StringBuffer gradeSemesterStr = new StringBuffer();
                gradeSemesterStr
                        .append("苏少版 ")
                        .append(getGradeString(selectedGrade))
                        .append(selectedTerm == 1 ? "上学期" : "下学期");
                tv_exam_grade.setText(gradeSemesterStr.toString());
                if (netDiffDatas != null) {
                    int curIndex = (int) selectPopupWindow1.getValues().get("难度");
                    // Example: wheel index 1 with netDiffInt {3, 5} stores difficulty 5.
                    selectedDiff = netDiffInt[curIndex];
                    tv_exam_type_diff.setText(typeDatas[type] + " " + netDiffDatas[curIndex]);
                } else {
                    // Without server data, the wheel index is the difficulty value.
                    selectedDiff = (int) selectPopupWindow1.getValues().get("难度");
                    tv_exam_type_diff.setText(typeDatas[type] + " " + diffDatas[selectedDiff]);
                }
                getSelectedPackage();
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
                // Sets the window alpha back to full opacity.
                setBackgroundAlpha(1.0f);
                img_exam_type_diff.setBackgroundResource(R.mipmap.review_down);
            }
        });
    }

    /**
     * 选择年级
     */
    private void showSelectedGrade() {
        img_exam_grade.setBackgroundResource(R.mipmap.review_up);
        int grade = selectedGrade;
        // Adding 1 and then subtracting 1 gives a starting semester wheel index equal to
        // selectedTerm.
        int term = selectedTerm + 1;
        selectPopupWindow1 = new SelectPopupWindow1(this);
        selectPopupWindow1.addWheelView("教材版本", pagerDatas, mPagerIndex);
        selectPopupWindow1.addWheelView("年级", gradeDatas, StringUtils.dealGradeIndex(grade));
        selectPopupWindow1.addWheelView("学期", termDatas, term - 1);
        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                mPagerIndex = (int) selectPopupWindow1.getValues().get("教材版本");
                int semester = (int) selectPopupWindow1.getValues().get("学期");
                int gradeIndex = (int) selectPopupWindow1.getValues().get("年级");
                // Wheel indexes are converted to request codes; mPagerIndex itself is kept so the
                // next popup reopens on the same edition.
                selectedPager = dealSelectedPager(mPagerIndex);
                selectedGrade = dealSelectedGrade(gradeIndex);
                // Semester wheel index 1 or 2 is stored as is; index 0 is stored as -1, while the
                // label still uses termDatas[0].
                if (semester > 0) {
                    selectedTerm = semester;
                } else {
                    semester = 0;
                    selectedTerm = -1;
                }
                tv_exam_grade.setText(pagerDatas[mPagerIndex] + " " + gradeDatas[gradeIndex] + termDatas[semester]);
                getSelectedPackage();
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
                setBackgroundAlpha(1.0f);
                img_exam_grade.setBackgroundResource(R.mipmap.review_down);
            }
        });
    }

    /**
     * 设置窗口背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha runs from 0.0 (transparent) to 1.0 (opaque).
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * 处理难度匹配
     */
    private int dealDiffIndex(int selectedDiff) {
        // Linear search for the value; example: value 5 in {3, 5} returns 1. A value that is not
        // in the list returns 0, the first entry.
        for (int i = 0; i < netDiffInt.length; i++) {
            if (netDiffInt[i] == selectedDiff) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 年级处理数据
     */
    private int dealSelectedGrade(int index) {
        // Turns a grade wheel index into the request code. Indexes 1 to 6 become codes 4 to 9,
        // indexes 7 to 9 become codes 1 to 3, and any other index becomes 0. It is the reverse of
        // getGradeString for codes 1 to 9.
        switch (index) {
            case 1: //一年级
                return 4;
            case 2://二年级
                return 5;
            case 3://三年级
                return 6;
            case 4://四年级
                return 7;
            case 5://五年级
                return 8;
            case 6://六年级
                return 9;
            case 7://七年级
                return 1;
            case 8://八年级
                return 2;
            case 9://九年级
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 处理版本号
     */
    private int dealSelectedPager(int index) {
        // Turns an edition wheel index into a request code that depends on the current type. Type
        // 0 returns index + 1 (index 2 gives 3). Type 1 maps 0 to 3 onto 1, 2, 3, 6. Type 2 maps
        // them onto 1, 2, 4, 5. Type 3 returns 3 only for index 1. Every other case returns 1.
        if (selectedType == 0) {
            return index + 1;
        } else if (selectedType == 1) {
            switch (index) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 6;
                default://苏少版
                    return 1;
            }
        } else if (selectedType == 2) {
            switch (index) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 4;
                case 3:
                    return 5;
                default://苏少版
                    return 1;
            }
        } else if (selectedType == 3) {
            switch (index) {
                case 1:
                    return 3;
            }
        }
        return 1;//苏少版
    }

    /**
     * 名称转换
     */
    private String getGradeString(int grade) {
        // Codes 1 to 3 are grades seven to nine and codes 4 to 9 are grades one to six; any other
        // code gets the first-grade label.
        switch (grade) {
            case 1:
                return "七年级";
            case 2:
                return "八年级";
            case 3:
                return "九年级";
            case 4:
                return "一年级";
            case 5:
                return "二年级";
            case 6:
                return "三年级";
            case 7:
                return "四年级";
            case 8:
                return "五年级";
            case 9:
                return "六年级";
        }
        return "一年级";
    }

    @Override
    public void getExamDataCallBack(GetExamPackageResponse response) {
        // Stops the pull indicator; a null response leaves the current rows as they are, otherwise
        // the rows are replaced.
        recyclerView.setRefreshing(false);
        if (response != null) {
            mAdapter.clear();
            mAdapter.addAll(response.data);
        }
    }

    @Override
    public void getExamDataError() {
        recyclerView.setRefreshing(false);
        // After a 500 ms delay the list switches to its empty view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.showEmpty();
            }
        }, 500);
    }

    @Override
    public void getExamResourceCallBack(LoadPracticeBeanResponse response) {
        // The test screen opens only for code 0 with at least one question; every other case shows
        // the server message.
        if (response.code == 0) {
            if (response.questions.size() != 0) {
                Bundle extras = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.questions = response.questions;
                String id = null;
                // The paper id comes from the row last tapped; if no row was tapped, the paper_id
                // extra is left out.
                if (clickItemPosition != -1) {
                    id = mAdapter.getItem(clickItemPosition).getId();
                }

                if (!TextUtils.isEmpty(id)) {
                    extras.putString("paper_id", id);
                }
                extras.putString("practice_id", String.valueOf(response.paper_id));
                // The question data is wrapped in a practice response object and sent with type 2,
                // the mode used for exams.
                extras.putInt("type", 2);
                extras.putParcelable("questions", data);

                toActivity(TestingActivity.class, extras);
            } else {
                showErrorToast(response.msg);
            }
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getExamResourceError() {
    }

    @Subscribe
    public void gotoExam(ExamChoseCelestaEvent event) {
        // examPosition is not cleared here, so a later chooser event fetches the same row again
        // with the new instrument.
        if (examPosition != -2) {
            showProgress("获取资源");
            GetExamResourceRequest request = new GetExamResourceRequest();
            request.paper_id = Integer.valueOf(mAdapter.getItem(examPosition).getId());
            request.instrument_type = event.celestaType;
            getExamPackagePresenter.getExamPackageResource(request);
        }
    }

    @Subscribe
    public void updateData(UpdateReviewAndExamEvent event) {
        // Reloads with the request exactly as it stands, without re-reading the selection fields
        // and without a progress dialog.
        getExamPackagePresenter.getExamPackage(request);
    }

    //筛选
    @Subscribe
    public void getExamFilterDataEvent(ExamFilterDataEvent event) {
        // Overwrites the request directly and leaves the selected fields untouched. The next
        // picker change or refresh therefore sets difficulty, range, grade, semester and type back
        // from the activity's own selection.
        dataEvent = event;
        showProgress(getResources().getString(R.string.waiting_moment));
        request.difficult = event.getSelectedDiff();
        request.paper_range = event.getSelectedMusic();
        request.paper_range_art = event.getSelectedArt();
        request.grade = event.getSelectedGrade();
        request.semester = event.getSelectedSeme();
        request.stype = event.getSelectedType();
        getExamPackagePresenter.getExamPackage(request);
    }
}
