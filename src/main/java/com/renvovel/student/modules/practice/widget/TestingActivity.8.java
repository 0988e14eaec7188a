package com.renvovel.student.modules.practice.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.ChuangGuanDropLevelDialog;
import com.renvovel.student.common.views.ChuangGuanFailureDialog;
import com.renvovel.student.common.views.ChuangGuanStartDialog;
import com.renvovel.student.common.views.ChuangGuanSuccessDialog;
import com.renvovel.student.common.views.ChuangGuanUpLevelDialog;
import com.renvovel.student.common.views.CustomToast;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.common.views.TimeTextView;
import com.renvovel.student.event.ChuangGuanBackEvent;
import com.renvovel.student.event.ChuangGuanPlayAgainEvent;
import com.renvovel.student.event.DelErrorEvent;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.pk.presenter.GetGameLevelInfoPresentImp;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.pk.vo.request.GetGameLevelInfoRequest;
import com.renvovel.student.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.presenter.ReviewSubmitPresenterImpl;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;
import com.renvovel.student.modules.practice.vo.request.UploadDelErrorRequest;
import com.renvovel.student.utils.StringUtils;
import java.util.ArrayList;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener,
        OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback,
        GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView,
        TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;


    @Bind(R.id.practice_num)
    TextView practice_num;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.tv_finish_or_scantron)
    TextView tv_finish_or_scantron;

    @Bind(R.id.viewpager)
    TestingViewPager viewpager;

    @Bind(R.id.sdv_hint_slide_right)
    SimpleDraweeView sdv_hint_slide_right;
    @Bind(R.id.fl_upload)
    FrameLayout fl_upload;

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Bind(R.id.ll_color_option)
    LinearLayout ll_color_option;

    @Bind(R.id.v_bottom_line)
    View v_bottom_line;

    private int total;

    int i = 0;
    private PracticeFragmentPagerAdapter adapter;
    TestBean bean = new TestBean();
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private String practice_id;
    ReviewRequest reviewRequest;
    ReviewSubmitPresenterImpl submitPresenter;
    private UploadDelErrorRequest uploadDelErrorRequest;
    private long startTime;
    /**
     * volatile makes a write from one thread visible to reads on other threads. It is set back to
     * true when a failed level is retried.
     */
    private volatile boolean canPlayAudio = true;

    @Bind(R.id.iv_collect_or_remove)
    ImageView iv_collect_or_remove;

    @Bind(R.id.tv_collect)
    TextView tv_collect;

    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;

    @Bind(R.id.tv_timer)
    TimeTextView tv_timer;

    @Bind(R.id.tv_e_book_mulu)
    TextView tv_e_book_mulu;//目录按钮
    public int collection; //是否为收藏的习题

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        practice_num.setText("1/" + total);
        // The list must hold at least one question, or this get throws IndexOutOfBoundsException.
        // The collect state on the toolbar is set from this first question.
        PracticeBean bean = practiceBeanArrayList.get(0);
        // Each branch configures the toolbar for one value of type. Values not listed here change
        // nothing.
        switch (type) {
            case 1:
            case 6:
            case 7:
            case 1002:
            case 1006:
                tv_timer.setVisibility(View.GONE);
                tv_timer.initTimer();
                fl_upload.setVisibility(View.VISIBLE);
                // Types 7 and 1002 share the branch above but swap the title and the finish label.
                if (type == 1002 || type == 7) {
                    toolbar_title.setText("作业");
                    tv_finish_or_scantron.setText(R.string.finish_simulation);
                }

                if (bean.is_favorite == 1) {
                    setCollected(true,bean);
                } else {
                    setCollected(false,bean);
                }
                break;
            case 2:
                tv_timer.setVisibility(View.GONE);
                tv_timer.initTimer();
                fl_upload.setVisibility(View.VISIBLE);
                toolbar_title.setText(R.string.simulation);
                tv_finish_or_scantron.setText(R.string.finish_simulation);
                sdv_hint_slide_right.setVisibility(View.VISIBLE);
                if (bean.is_favorite == 1) {
                    setCollected(true,bean);
                } else {
                    setCollected(false,bean);
                }
                break;
            case 3:
                tv_timer.setVisibility(View.GONE);
                tv_timer.initTimer();
                iv_collect_or_remove.setVisibility(View.GONE);
                tv_collect.setVisibility(View.GONE);
                practice_num.setVisibility(View.INVISIBLE);
                toolbar_title.setText(R.string.error_practice);
                tv_finish_or_scantron.setText(R.string.finish_submit);
                // In error practice the finish button starts disabled when the current page passes
                // StringUtils.isSing. Type 4 below enables it for the same check.
                if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()), type)) {
                    setFinishEnable(false);
                }
                break;
            case 4:
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                toolbar_title.setText(R.string.collection);
                tv_finish_or_scantron.setText(R.string.finish_submit);
                setCollected(true, bean);
                if (StringUtils.isSing(practiceBeanArrayList.get(viewpager.getCurrentItem()), type)) {
                    setFinishEnable(true);
                }
                break;
            case 5:
                tv_finish_or_scantron.setText(R.string.title_activity_scantron);
                if (collection == 1) {
                    toolbar_title.setText(R.string.collection);
                    tv_finish_or_scantron.setVisibility(View.GONE);
                } else {
                    toolbar_title.setText(R.string.analysis);
                }
                if (bean.is_favorite == 1) {
                    setCollected(true,bean);
                }else{
                    setCollected(false,bean);
                }
                break;
            case 8:
                // The presenter and request exist only for type 8, so any later use of them must
                // stay limited to that type.
                submitPresenter = new ReviewSubmitPresenterImpl(this);
                reviewRequest = new ReviewRequest();
                // review_id comes from practice_id through StringUtils.parseInt.
                reviewRequest.review_id = StringUtils.parseInt(practice_id);
                gameSetSubmitGray();
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                toolbar_title.setText(R.string.title_activity_review);
                tv_finish_or_scantron.setText("提交");
                tv_finish_or_scantron.setTextColor(Color.WHITE);
                sdv_hint_slide_right.setVisibility(View.GONE);
                if (bean.is_favorite == 1) {
                    setCollected(true,bean);
                } else {
                    setCollected(false,bean);
                }
                break;
            case 9:
                // uploadDelErrorRequest is created only for type 9.
                uploadDelErrorRequest = new UploadDelErrorRequest();
                gameSetSubmitGray();
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                toolbar_title.setText("扫除错题");
                tv_finish_or_scantron.setText("提交");
                // Swiping between pages is turned off, so pages can be changed only from code.
                viewpager.setNoScroll(true);
                sdv_hint_slide_right.setVisibility(View.GONE);
                ll_collect.setVisibility(View.VISIBLE);

                if (bean.is_favorite == 1) {
                    setCollected(true,bean);
                } else {
                    setCollected(false,bean);
                }
                break;
            case 10:
                tv_finish_or_scantron.setText("题目练习");
                // Without AppContext.isBounded() the bottom bar and its divider are hidden and
                // paging is turned off.
                if (AppContext.isBounded()) {
                    tv_e_book_mulu.setVisibility(View.VISIBLE);
                } else {
                    tv_e_book_mulu.setVisibility(View.GONE);
                    v_bottom_line.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    viewpager.setNoScroll(true);
                }
                toolbar_title.setText("学习");
                toolbar_title.setVisibility(View.VISIBLE);
                iv_collect_or_remove.setVisibility(View.GONE);
                break;
            case 11:
                tv_timer.setVisibility(View.VISIBLE);
                tv_timer.initTimer();
                toolbar_title.setText("学习");
                toolbar_title.setVisibility(View.VISIBLE);
                tv_finish_or_scantron.setText(R.string.finish_submit);
                if (bean.is_favorite == 1) {
                    setCollected(true,bean);
                } else {
                    setCollected(false,bean);
                }
                setFinishEnable(true);
                break;
            default:
                break;
        }
        // The swipe hint is hidden when there is nothing to swipe to. This runs after the switch
        // so it overrides type 2 turning the hint on.
        if (adapter.getCount() <= 1) {
            sdv_hint_slide_right.setVisibility(View.GONE);
        }
        // The finger animation runs only when AppContext.isBounded(); otherwise the hint is
        // hidden.
        if (AppContext.isBounded()) {
            initFingerAnimation();
        } else {
            sdv_hint_slide_right.setVisibility(View.GONE);
        }
        setFl_bottomVisibility(bean);
        // initGame runs last, so in game mode its title, counter, collect and submit settings
        // override the ones the switch set.
        initGame();
    }

    public void initFingerAnimation() {
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.animation_test_finger);
        sdv_hint_slide_right.startAnimation(animationSet);
    }

    /**
     * An attached animation that has not started yet is started again instead of loading a new
     * one.
     */
    public void showColorBanAnimation() {
        if (ll_color_option.getAnimation() != null) {
            if (!ll_color_option.getAnimation().hasStarted()) {
                ll_color_option.getAnimation().start();
            }
        } else {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.animation_show_color_ban);
            ll_color_option.setAnimation(animationSet);
            animationSet.start();
        }
    }

    private int del_num;
    private int del_done;
    private int del_error_gold;
    protected int mine_unlock_level;
    protected int sort;
    protected int max_level;
    protected int tid;
    public int isGame = 0; // 0 正常作业
    private GetGameLevelInfoRequest levelInfoRequest;
    private GetGameLevelInfoPresentImp levelInfoPresentImp;
    ChuangGuanStartDialog.Builder startDialog;
    ChuangGuanSuccessDialog.Builder successDialog;
    ChuangGuanFailureDialog.Builder failureDialog;
    Toast toast;
    ChuangGuanUpLevelDialog.Builder upLevelDialog;
    ChuangGuanDropLevelDialog.Builder drapLevelDialog;
    protected int consume_power; //闯关一次消耗的体力
    protected int rewards; //闯关成功奖励的金币

    /**
     * Everything here applies only when isGame == 1. The two dialog listeners read sort,
     * max_level, mine_unlock_level and consume_power when clicked, so the latest values are used.
     */
    private void initGame() {
        if (isGame == 1) {
            fl_upload.setVisibility(View.GONE);

            PracticeBean bean = practiceBeanArrayList.get(viewpager.getCurrentItem());
            // Submit starts disabled when the current question passes isSing or isRhythm.
            if (StringUtils.isSing(bean, type) || StringUtils.isRhythm(bean.question_type, bean.stype)) {
                gameSetSubmitGray();
            }

            // The toast is built once here and shown from the success dialog whenever sort passes
            // max_level.
            toast = CustomToast.getToast(this, "已经到达最高关卡");

            toolbar_title.setVisibility(View.VISIBLE);
            toolbar_title.setText("第" + sort + "关");
            practice_num.setVisibility(View.GONE);
            ll_collect.setVisibility(View.INVISIBLE);
            tv_finish_or_scantron.setText("提交");

            //胜利
            successDialog = new ChuangGuanSuccessDialog.Builder(this);
            successDialog.power = consume_power;
            successDialog.gold = rewards;
            successDialog.max_level = max_level;
            successDialog.sort = sort;
            successDialog.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which == 1 asks for the next level. Every other value quits after sending
                    // the back event.
                    if (which == 1) {
                        // The player needs at least consume_power. When user_power is equal to it,
                        // play continues.
                        if (AppContext.getInstance().getGameBean().user_power < consume_power) {
                            showToast("体力不足哟！");
                        } else {
                            // The checks run in this order. Past max_level, only the toast is
                            // shown. Past mine_unlock_level, the player returns to the list.
                            // Otherwise the next level's info is requested for tid and sort.
                            if (sort > max_level) {
                                toast.show();
                            } else if (sort > mine_unlock_level) {
                                showToast("返回关卡列表开启新区域");
                                finishGame();
                                // finish() is delayed 500 ms so the toast and the back event go
                                // out before the activity closes.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            } else if (sort <= max_level) {
                                successDialog.startAnimation();
                                showProgress("请稍等");
                                levelInfoRequest.tid = tid;
                                levelInfoRequest.sort = sort;
                                levelInfoPresentImp.getThroughLevelInfo(levelInfoRequest);
                            } else {
                                showToast("已经到达最高关卡");
                            }
                        }

                    } else { //退出
                        // isClickQuick is set before finishing to mark that the player quit from a
                        // dialog.
                        isClickQuick = true;
                        finishGame();
                        finish();
                    }
                }
            });
            //失败
            failureDialog = new ChuangGuanFailureDialog.Builder(this);
            failureDialog.power = consume_power;
            failureDialog.setTakePhotoClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) { //再来一次
                        if (AppContext.getInstance().getGameBean().user_power < consume_power) {
                            showToast("体力不足哟！");
                        } else {
                            PracticeBean bean = practiceBeanArrayList.get(viewpager.getCurrentItem());
                            // "-1" clears the chosen answer so the retry starts unanswered. Submit
                            // is then disabled again for isSing or isRhythm questions.
                            bean.select = "-1";
                            if (StringUtils.isSing(bean, type)) {
                                gameSetSubmitGray();
                            }
                            if (StringUtils.isRhythm(bean.question_type, bean.stype)) {
                                gameSetSubmitGray();
                            }
                            // Power is taken only after the check above passes, so it is never
                            // deducted below consume_power here.
                            AppContext.getInstance().removeUserPawer(consume_power);
                            sendEvent(new ChuangGuanPlayAgainEvent());
                            tv_timer.clearTimer();
                            tv_timer.initTimer();
                            // The timer and startTime restart together so the retry is timed from
                            // now.
                            startTime = System.currentTimeMillis();
                            dialog.dismiss();
                            // Audio is turned back on before the speaker, record status and
                            // description audio are reset for the new attempt.
                            canPlayAudio = true;
                            speakerMode();
                            resetRecordStatus();
                            descriptionAudio();
                        }
                    } else { //退出
                        isClickQuick = true;
                        finishGame();
                        finish();
                    }
                }
            });
        }
    }

    private void showStartDialog() {
        // Dialogs are shown only while the activity is not finishing. The start dialog is
        // dismissed after 1000 ms.
        if (this != null && !isFinishing()) {
            startDialog = new ChuangGuanStartDialog.Builder(this);
            startDialog.create().show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDialog.create().dismiss();
                }
            }, 1000);
        }
    }

    /**
     * The level-up dialog shows for 2000 ms, then the success dialog opens, so the success result
     * always appears after the rank change.
     */
    private void showUpLevelDialog(String pre_fame_name, String curr_fame_name) {
        if (this != null && !isFinishing()) {
            upLevelDialog = new ChuangGuanUpLevelDialog.Builder(this);
            upLevelDialog.pre_fame_name = pre_fame_name;
            upLevelDialog.curr_fame_name = curr_fame_name;
            upLevelDialog.create().show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    upLevelDialog.create().dismiss();
                    successDialog.create().show();
                }
            }, 2000);
        }
    }

    /**
     * Same order as showUpLevelDialog: the drop-level dialog shows for 2000 ms, then the failure
     * dialog opens.
     */
    private void showDrapLevelDialog(String pre_fame_name, String curr_fame_name) {
        if (this != null && !isFinishing()) {
            drapLevelDialog = new ChuangGuanDropLevelDialog.Builder(this);
            drapLevelDialog.pre_fame_name = pre_fame_name;
            drapLevelDialog.curr_fame_name = curr_fame_name;
            drapLevelDialog.create().show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    drapLevelDialog.create().dismiss();
                    failureDialog.create().show();
                }
            }, 2000);
        }
    }

    @Bind(R.id.ll_finish)
    LinearLayout ll_finish;

    /**
     * Only the enabled flag differs from gameSubmitEnable. The text colour is white in both.
     */
    public void gameSetSubmitGray() {
        ll_finish.setEnabled(false);
        tv_finish_or_scantron.setTextColor(Color.parseColor("#ffffff"));
    }

    private void gameSubmitEnable() {
        ll_finish.setEnabled(true);
        tv_finish_or_scantron.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * The back event carries the current sort and is sent only in game mode. Outside game mode
     * this does nothing.
     */
    private void finishGame() {
        if (isGame == 1) {
            sendEvent(new ChuangGuanBackEvent(sort));
        }
    }

    /**
     * The event is sent only for type 9. It takes del_done, del_error_gold and del_num in that
     * order.
     */
    private void finishDelError() {
        if (type == 9) {
            sendEvent(new DelErrorEvent(del_done, del_error_gold, del_num));
        }
    }

    private boolean isClickQuick = false;

    /**
     * isCollected picks the icon and label only when collecting is allowed for the question.
     */
    private void setCollected(boolean isCollected,PracticeBean bean) {
        // For stype 2 with question_type 5, collecting is turned off. The plain collect icon and
        // label are shown whatever isCollected is.
        if (bean.stype == 2 && bean.question_type == 5) {
            ll_collect.setEnabled(false);
            tv_collect.setEnabled(false);
            iv_collect_or_remove.setImageResource(R.mipmap.collect);
            tv_collect.setText(getResources().getString(R.string.collection));
        }else {
            ll_collect.setEnabled(true);
            tv_collect.setEnabled(true);
            if (isCollected) {
                iv_collect_or_remove.setImageResource(R.drawable.bg_collected_selector);
                tv_collect.setText(R.string.cancel_collection);
            } else {
                iv_collect_or_remove.setImageResource(R.drawable.bg_collect_selector);
                tv_collect.setText(R.string.collection);
            }
        }
    }

}
