/*
 * Shows the error-sweep screen. A pull-to-refresh header loads the sweep configuration through
 * ClearErrorPresenterImpl, and the result fills in the daily reward tip, today's done count and
 * the remaining error count. Tapping the go button asks the presenter for the error questions,
 * which are grouped by stype and question_type and passed to TestingActivity with the done count
 * and the chosen delTime. The delTime and selectIndex pair is read from and written to the common
 * database for each login user, and it changes when a ChooseDelTimesEvent arrives. A DelErrorEvent
 * starts a fresh refresh after a short delay.
 */
package com.renvovel.student.modules.myLibrary.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.SelectDelErrorTimesWindow;
import com.renvovel.student.event.ChooseDelTimesEvent;
import com.renvovel.student.event.DelErrorEvent;
import com.renvovel.student.modules.myLibrary.bean.GetDelGoldBean;
import com.renvovel.student.modules.myLibrary.presenter.ClearErrorPresenterImpl;
import com.renvovel.student.modules.myLibrary.view.IClearErrorView;
import com.renvovel.student.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.renvovel.student.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.renvovel.student.modules.practice.beans.DelTimesBean;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DelErrorActivity extends StudentBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, IClearErrorView {
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;
    @Bind(R.id.parent)
    LinearLayout parent;
    @Bind(R.id.rl_del_error_back)
    RelativeLayout rl_del_error_back;
    @Bind(R.id.iv_del_error_go)
    TextView iv_del_error_go;
    @Bind(R.id.tv_del_error_today_num)
    TextView tv_del_error_today_num;
    @Bind(R.id.tv_del_error_num)
    TextView tv_del_error_num;
    @Bind(R.id.ll_set_del)
    LinearLayout ll_set_del;

    @Bind(R.id.tv_del_error_reward_tip)
    TextView tv_del_error_reward_tip;
    @Bind(R.id.tv_no_error)
    TextView tv_no_error;

    /**
     * Reward amount from the last successful configuration; showDelGold reads it for its message.
     */
    private String del_reward;
    /**
     * Total error count parsed from the configuration; setTextColorAndVisibility uses it to choose
     * between the go button and the no-error text.
     */
    private int error_question_total;
    /**
     * Raw done count string, forwarded to TestingActivity under the key "done".
     */
    private String done_num;
    private int task_num;
    private ClearErrorPresenterImpl mPresenter;//清个错题！

    /**
     * Position in the times picker. initData and dateChangeEvent keep it in step with the stored
     * DelTimesBean, and showPopDate opens the picker at it.
     */
    public int selectIndex = 0;
    /**
     * Value passed to TestingActivity as delTime. It defaults to 1 and is derived from selectIndex
     * by StringUtils.dealSelectedDelTimes when a new choice arrives.
     */
    public int delTime = 1;
    private DbUtils commonDb;//转存金币数量

    @Override
    protected void initView() {
        super.initView();
        refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this, false));
        // Starting the refresh here shows the header at once, but the request only reaches the
        // presenter through the delegate that initData registers.
        refresh_layout.beginRefreshing();
        refresh_layout.startChangeWholeHeaderViewPaddingTop(0);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh_layout.setDelegate(this);
        commonDb = DBUtil.init_COMMON_DB(DelErrorActivity.this);
        try {
            // The record id is the login user id as a string. A missing record falls back to
            // delTime 1 and selectIndex 0, and saving it makes sure a row exists for later
            // lookups. On DbException both fields keep their initial values of 1 and 0.
            DelTimesBean timesBean = commonDb.findById(DelTimesBean.class, AppContext.getLoginUserId() + "");
            if (timesBean == null) {
                timesBean = new DelTimesBean();
                timesBean.setId(AppContext.getLoginUserId() + "");
                timesBean.setDelTime(1);
                timesBean.setSelectIndex(0);
            }
            delTime = timesBean.getDelTime();
            selectIndex = timesBean.getSelectIndex();
            //默认值 不变的话  初始化下
            commonDb.saveOrUpdate(timesBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initEvent() {
        rl_del_error_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_del_error_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The presenter answers through getErrorQuestionListCallback or
                // getErrorQuestionListError.
                mPresenter.getErrorClearQuesList();
            }
        });
        ll_set_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_del_error);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ClearErrorPresenterImpl(DelErrorActivity.this);
    }

    @Override
    public void getClearErrorConfCallback(GetClearErrorResponse response) {
        // The header closes whatever the response code is, after the 500 ms delay in endRefresh.
        endRefresh();
        if (response.code == 0) {
            del_reward = response.data.reward;
            tv_del_error_reward_tip.setText(
                    "每日扫除成功" + response.data.num + "题即可获得" + response.data.reward + "金币");
            // error_question_total is set before setTextColorAndVisibility runs, because that
            // method branches on this field rather than on its left argument.
            error_question_total = StringUtils.parseInt(response.data.error_question_total);
            task_num = StringUtils.parseInt(response.data.num);
            done_num = response.data.done;
            //设置 文字的显示，控件的显示
            setTextColorAndVisibility(response.data.done, response.data.error_question_total);
            juageDelNum(StringUtils.parseInt(response.data.done));
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getClearErrorConfError() {
        endRefresh();
    }

    @Override
    public void getErrorQuestionListCallback(GetErrorQuestionResponse response) {
        // Only the empty-list and error paths reach the toast; the success path returns after
        // starting TestingActivity.
        String msg = "";
        if (response.code == 0) {
            if (response.data == null || response.data.size() == 0) {
                msg = "没有题目可以解析";
            } else {
                //可以继续
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.questions = grouping(response.data);
                // Type 9, the grouped questions, the done count and delTime together form the
                // extras TestingActivity receives for a sweep.
                bundle.putInt("type", 9);
                bundle.putParcelable("questions", data);
                bundle.putString("done", done_num);
                bundle.putInt("delTime", delTime);
                toActivity(TestingActivity.class, bundle);
                return;
            }
        } else {
            msg = response.msg;
        }
        showToast(msg);
    }

    @Override
    public void getErrorQuestionListError() {
        endRefresh();
    }

    private void endRefresh() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread. The 500 ms delay keeps the header visible briefly
        // before it closes.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                refresh_layout.endRefreshing();
            }
        }, 500);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.getErrorClearConf();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so this screen only refreshes from the top.
        return false;
    }

    /**
     * Builds a two-level map from stype to question_type to questions. LinkedHashMap keeps the
     * order in which each key is first seen, and questions keep their list order. For example, a
     * (stype 1, type 2), b (1, 3) and c (1, 2) give {1: {2: [a, c], 3: [b]}}. An empty list gives
     * an empty map.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> grouping(
            ArrayList<PracticeBean> list) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
        int size = list.size();
        for (int i = 0; i < size; i += 1) {
            PracticeBean question = list.get(i);
            if (!questions.containsKey(question.stype)) {
                LinkedHashMap<Integer, ArrayList<PracticeBean>> questionTypes = new LinkedHashMap<>();
                ArrayList<PracticeBean> questionList = new ArrayList<>();
                questionList.add(question);
                questionTypes.put(question.question_type, questionList);
                questions.put(question.stype, questionTypes);
            } else if (!questions.get(question.stype).containsKey(question.question_type)) {
                ArrayList<PracticeBean> questionList = new ArrayList<>();
                questionList.add(question);
                questions.get(question.stype).put(question.question_type, questionList);
            } else {
                questions.get(question.stype).get(question.question_type).add(question);
            }
        }
        return questions;
    }

    @Subscribe
    public void subscribeDelError(DelErrorEvent event) {
        // After 500 ms, beginRefreshing re-runs the configuration request through the delegate, so
        // the counts are reloaded from the presenter.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                refresh_layout.beginRefreshing();
            }
        }, 500);
    }

    private DialogFragmentWithSingleConfirm dialogDelError;

    /**
     * done and left must not be null, because their lengths set the span ranges. Each span covers
     * only the number. The prefix 今日已扫除错题 is 7 characters, so done "12" is coloured and underlined
     * from index 7 to 9. The prefix 剩余错题 is 4 characters, so left "5" covers 4 to 5. Both strings
     * share one colour span and one underline span.
     */
    private void setTextColorAndVisibility(String done, String left) {

        //根据错题数 设置 扫除上方的GO按钮的显示效果
        if (error_question_total > 0) {
            iv_del_error_go.setText("扫除错题");
            iv_del_error_go.setVisibility(View.VISIBLE);
            tv_del_error_num.setVisibility(View.VISIBLE);
            tv_no_error.setVisibility(View.GONE);
        } else {
            iv_del_error_go.setVisibility(View.GONE);
            tv_del_error_num.setVisibility(View.GONE);
            tv_no_error.setVisibility(View.VISIBLE);
        }

        SpannableString spanString = new SpannableString("今日已扫除错题" + done + "题");
        SpannableString leftString = new SpannableString("剩余错题" + left + "题");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF6329"));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spanString.setSpan(colorSpan, 7, 7 + done.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(underlineSpan, 7, 7 + done.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftString.setSpan(colorSpan, 4, 4 + left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftString.setSpan(underlineSpan, 4, 4 + left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_del_error_today_num.setText(spanString);
        tv_del_error_num.setText(leftString);
    }

    // 确保当前用户的金币记录存在
    private void juageDelNum(int done) {
        try {
            // This record is keyed by getLoginInfo().uid. DelTimesBean is keyed by
            // AppContext.getLoginUserId().
            GetDelGoldBean goldBean = commonDb.findById(GetDelGoldBean.class, getLoginInfo().uid);
            // A missing gold record is created with false and a day of "0" and then saved, so
            // after a call without DbException a row exists for getLoginInfo().uid.
            if (goldBean == null) {
                goldBean = new GetDelGoldBean();
                goldBean.setId(getLoginInfo().uid);
                goldBean.setGetDelErrorGold(false);
                goldBean.setDelErrorGoldDay("0");
            }
            goldBean.isGetDelErrorGold();
            goldBean.getDelErrorGoldDay();
            CommonUtils.parseDate(System.currentTimeMillis());
            commonDb.saveOrUpdate(goldBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created once and reused, so its message keeps the del_reward that was current
     * at the first call. It is not cancelable and is dismissed from its confirm button.
     */
    public void showDelGold() {
        if (dialogDelError == null) {
            dialogDelError = DialogFragmentWithSingleConfirm.newInstance("恭喜获得" + del_reward + "金币");
            dialogDelError.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                @Override public void onConfirmClick(String text) {
                    dialogDelError.dismiss();
                }
            });
            dialogDelError.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogDelError, fragmentManager, "bitMapError");
    }

    private SelectDelErrorTimesWindow mDatePop;

    private void showPopDate() {
        // A new window is built on each tap, opened at the current selectIndex and shown at the
        // bottom centre of parent.
        mDatePop = new SelectDelErrorTimesWindow(DelErrorActivity.this, selectIndex);
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Subscribe
    public void dateChangeEvent(final ChooseDelTimesEvent event) {
        // The chosen index is converted to delTime first. Both values are then stored for the
        // login user, and the record is created if it is missing. If the database write fails, the
        // new values still apply in memory for this screen.
        selectIndex = event.index;
        delTime = StringUtils.dealSelectedDelTimes(selectIndex);
        try {
            DelTimesBean timesBean = commonDb.findById(DelTimesBean.class, AppContext.getLoginUserId() + "");
            if (timesBean == null) {
                timesBean = new DelTimesBean();
            }
            timesBean.setId(AppContext.getLoginUserId() + "");
            timesBean.setDelTime(delTime);
            timesBean.setSelectIndex(selectIndex);
            selectIndex = timesBean.getSelectIndex();
            commonDb.saveOrUpdate(timesBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
