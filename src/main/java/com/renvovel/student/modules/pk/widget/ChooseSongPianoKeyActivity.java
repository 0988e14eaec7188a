/*
 * Runs the piano game song picker: it loads the song list for a game id, shows one ViewPager page
 * per song, and loops a preview of the selected song. Data flows from the request in initData to
 * getMusicCallback, which builds the pages and calls playMusicAndDownLoad. Each page change goes
 * through onPageSelected, which resets the shared state and calls playMusicAndDownLoad again. That
 * method plays a cached file from G.APP_MUSIC or downloads it first, and isDownLoadSuccess gates
 * the start button. A locked song routes the start tap to a gold dialog whose OK sends an unlock
 * request, while an unlocked one spends power and opens the guide or game screen.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.skin_uitls.SkinResourcess;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.CustomToast;
import com.renvovel.student.common.views.DialogFragmentUseGold;
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.common.views.DialogFragmentWithTipForPK;
import com.renvovel.student.event.RefreshGameListEvent;
import com.renvovel.student.event.ReplayMusicEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.adapter.PanioMusicViewPageAdapter;
import com.renvovel.student.modules.pk.bean.PanioMusicBean;
import com.renvovel.student.modules.pk.presenter.GetPanioMusicPresenterImp;
import com.renvovel.student.modules.pk.presenter.UnlockGamePresenterImpl;
import com.renvovel.student.modules.pk.view.PanioMusicView;
import com.renvovel.student.modules.pk.view.UnlockGameView;
import com.renvovel.student.modules.pk.vo.GetPanioMusicRequest;
import com.renvovel.student.modules.pk.vo.request.GetUnlockGameRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMusicResponse;
import com.renvovel.student.modules.pk.vo.response.GetUnlockGameResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 钢琴游戏选曲
 */

public class ChooseSongPianoKeyActivity extends StudentBaseActivity implements PanioMusicView,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, OnClickOkListener, OnClickCancleListener, UnlockGameView {

    /**
     * Dialog tags. The same strings are passed as the fragment tag when a dialog is shown and
     * compared in onCLickOk to tell which dialog's OK was pressed.
     */
    public static final String USEPOWER = "USEPOWER";
    public static final String TIPS = "TIPS";
    public static final String USEGOLD = "USEGOLD";
    @Bind(R.id.iv_click)
    ImageView iv_click;
    @Bind(R.id.progress_bg)
    ImageView progress_bg;
    @Bind(R.id.image_difficulty_leave)
    ImageView image_difficulty_leave;
    @Bind(R.id.image_start_game)
    RelativeLayout image_start_game;
    @Bind(R.id.image_bill)
    ImageView image_bill;
    @Bind(R.id.image_left)
    ImageView image_left;
    @Bind(R.id.image_right)
    ImageView image_right;
    @Bind(R.id.text_music_num)
    TextView text_music_num;
    @Bind(R.id.text_music_name)
    TextView text_music_name;
    @Bind(R.id.text_percent)
    TextView text_percent;
    @Bind(R.id.view_pager_music)
    ViewPager view_pager_music;
    @Bind(R.id.progress_music_download)
    ProgressBar progress_music_download;
    @Bind(R.id.img_tips)
    ImageView tips;
    @Bind(R.id.tv_panio_tili)
    TextView tv_panio_tili;
    @Bind(R.id.lin_tili_anim)
    LinearLayout ll_animation;
    @Bind(R.id.tv_panio_tili_anim)
    TextView tv_panio_tili_anim;
    /**
     * One page view per song is built in setViewpagerData and handed to this adapter.
     */
    PanioMusicViewPageAdapter viewPageAdapter;
    LayoutInflater layoutInflater;
    PanioMusicBean currentPanioMusic;
    GetPanioMusicPresenterImp presenterImp;
    GetPanioMusicRequest request;
    /**
     * Game id read from the launching intent's "bundle" extra, sent with the song request and
     * forwarded to the bill, guide and game screens.
     */
    int gid;
    /**
     * Shared by playMusic, stopMusic, onCompletion, onPrepared and onDestroy. stopMusic releases
     * it without clearing the field, so playMusic may have to rebuild it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Index of the selected song in panioMusicBeanList and viewList. onPageSelected reads it as
     * the previous page before overwriting it.
     */
    int current_position = 0;
    /**
     * Song count, set only in setViewpagerData. While it is 0 the right arrow does nothing.
     */
    int size = 0;
    private Drawable mSelector_panio_lock;
    private Drawable mSelector_panio_play;
    private boolean isDownLoad = false;
    /**
     * True only once the selected song's file is fully on disk. Every call to playMusicAndDownLoad
     * resets it, and the start button only proceeds when it is set.
     */
    boolean isDownLoadSuccess = false;
    private List<PanioMusicBean> panioMusicBeanList = new ArrayList<>();
    HttpUtils utils;
    /**
     * Handle of the running download, kept so that onPageSelected can cancel it when the user
     * moves to another song.
     */
    HttpHandler httpHandler;
    private Drawable mLeftP;
    private Drawable mLeftPPress;
    private Drawable mRightP;
    private Drawable mRightPPress;
    private Toast toast;
    private DialogFragmentUseGold mUserGoldDialog;
    /**
     * Gold price of the selected song, copied from the song when a locked song's start is tapped.
     */
    private String goldNeed;
    private UnlockGamePresenterImpl mUnlockGamePresenter;
    private GetUnlockGameRequest mRequest;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    HomeWatcherReceiver mHomeKeyReceiver = new HomeWatcherReceiver();
    private TelephonyManager mTelephonyManager;
    private OnePhoneStateListener mOnePhoneStateListener;
    boolean activity_stop = false;
    /**
     * True while paused. The download callback reads it so that a download finishing in the
     * background does not start playback.
     */
    boolean activity_pause = true;
    /**
     * Lets onResume skip replay on the very first resume. Playback for the first load is started
     * by setViewpagerData instead.
     */
    boolean first_in = true;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private Toast power_toast;
    private String powerNeed;
    /**
     * Reward lines from the game config, shown in the tips dialog.
     */
    private List<String> rewardList;
    private DialogFragmentWithTipForPK mTipsDialog;
    private String rewardTime = "1";//是周奖励还是月奖励

    /**
     * Called by the unlock presenter. The progress dialog is closed with the success text before
     * the code is checked. Only code 0 stores the returned gold balance, marks the selected song
     * unlocked as "1" and updates its page and button.
     */
    @Override
    public void unlockGameCallback(GetUnlockGameResponse response) {
        hideProgressSuccess("解锁成功");
        if (response.code == 0) {
            AppContext.getInstance().updateGameGold(response.data.mine_gold_num);
            panioMusicBeanList.get(current_position).setIs_unlock("1");
            unlockSucceed();
        }
    }

    @Override
    public void unlockGameCallError() {
        hideProgressFailure("解锁失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystembar();
    }

    /**
     * Applies the fullscreen, hidden-navigation flags through iv_click. The dialog callbacks call
     * this again because showing a dialog can bring the system bars back.
     */
    private void hideSystembar() {
        //全屏并隐藏导航栏
        iv_click.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * finish() follows the default back handling, so the screen closes on back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity_stop = false;
        activity_pause = false;
        //如果是回来的并且不是第一次进，这播放音乐
        if (!first_in && panioMusicBeanList.size() > 0) {
            String music_url = panioMusicBeanList.get(current_position).getMusic_url();
            // Local file name is the URL's last path segment: "dir/song1.mp3" gives "song1.mp3",
            // stored as G.APP_MUSIC + "song1.mp3". The same derivation appears in each method that
            // locates the cached song.
            String fileName = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
            String mediaPath = G.APP_MUSIC + fileName;
            if (new File(mediaPath).exists()) {
                playMusic(mediaPath);
            }
        }
        first_in = false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both toasts are built once here and shown later by the gold and power checks.
        toast = CustomToast.getToast(ChooseSongPianoKeyActivity.this, "您的金币不足，请先获取金币");
        power_toast = CustomToast.getToast(ChooseSongPianoKeyActivity.this, "体力不足哟!");
        // Shows the power cost as a negative number, so a powerNeed of "5" displays as "-5" on the
        // button label and on the animated copy.
        tv_panio_tili.setText("-" + powerNeed);
        tv_panio_tili_anim.setText("-" + powerNeed);
    }

    @Override
    protected void initEvent() {
        // Re-applies the immersive flags whenever system UI visibility changes, such as after a
        // swipe reveals the bars. KitKat and later get IMMERSIVE_STICKY, while older versions get
        // LOW_PROFILE instead.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });

        // Opens the bill screen for the selected song only when a song is selected and the network
        // is up. Music is stopped first so that it does not keep playing behind the new screen.
        image_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPanioMusic != null) {
                    if (NetUtils.isNetworkConnected(ChooseSongPianoKeyActivity.this)) {
                        activity_stop = true;
                        stopMusic();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("currentPanioMusic", currentPanioMusic);
                        bundle.putInt("gid", gid);
                        toActivity(PainoGameBillActivity.class, bundle);
                    } else {
                        showErrorToast(getResources().getString(R.string.net_error));
                    }
                }
            }
        });

        // An empty or null list ignores the tap. A song that has not finished downloading only
        // shows a toast. A locked song ("0") opens the gold dialog, and an unlocked song runs the
        // power animation and then the power check.
        image_start_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panioMusicBeanList == null || panioMusicBeanList.size() <= 0) {
                    return;
                }
                if (isDownLoadSuccess) {
                    if (currentPanioMusic.getIs_unlock().equals("0")) {
                        goldNeed = currentPanioMusic.getUnlock_gold_number();
                        useGold();
                    } else {
                        // Blocks repeat taps while the power animation runs. The power check
                        // below makes the button clickable again.
                        image_start_game.setClickable(false);
                        ll_animation.setVisibility(View.VISIBLE);
                        // Slides the floating "-power" label down 30dp while fading it out over
                        // 500 ms.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DisplayUtil.dp2px(ChooseSongPianoKeyActivity.this, 30));
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        AnimationSet set = new AnimationSet(true);
                        set.addAnimation(translateAnimation);
                        set.addAnimation(alphaAnimation);
                        set.setInterpolator(new DecelerateInterpolator());
                        set.setDuration(500);
                        ll_animation.startAnimation(set);
                        // The check runs at 600 ms, after the 500 ms animation has ended. If
                        // user_power is below powerNeed, the game does not start; otherwise the
                        // cost is deducted locally and startGame opens the game.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ll_animation.setVisibility(View.GONE);
                                if (AppContext.getInstance().getGameBean().user_power < Integer.parseInt(powerNeed)) {
                                    power_toast.show();
                                    image_start_game.setClickable(true);
                                } else {
                                    AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                                    startGame();
                                }
                            }
                        },600);

                    }
                } else {
                    showToast("正在下载歌曲");
                }
            }
        });


        // Posts RefreshGameListEvent before closing, so subscribers can reload the game list.
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(new RefreshGameListEvent());
                finish();
            }
        });

        view_pager_music.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The order matters here. The download is cancelled and the old page is cleaned up
            // while current_position still holds the previous index, and only then is
            // current_position moved to the new page.
            @Override
            public void onPageSelected(int position) {
                if (httpHandler != null) {
                    httpHandler.cancel();
                }
                image_start_game.setEnabled(false);
                // Deletes the previous song's file when its download did not finish. Otherwise the
                // exists() check in playMusicAndDownLoad would later treat the partial file as a
                // complete one.
                if (!isDownLoadSuccess) {
                    String music_url = panioMusicBeanList.get(current_position).getMusic_url();
                    String fileName = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
                    String mediaPath = G.APP_MUSIC + fileName;
                    File file = new File(mediaPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                if (mediaPlayer != null) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                    } catch (Exception e) {
                    }
                }

                Animation animation = AnimationUtils.loadAnimation(ChooseSongPianoKeyActivity.this, R.anim.rotate_animation);
                // The rotation moves from the old page view to the new one.
                viewList.get(current_position).clearAnimation();
                viewList.get(position).startAnimation(animation);
                ImageView image_lock = (ImageView) viewList.get(position).findViewById(R.id.image_lock);
                Log.e("onPageSelected  ", "选择" + position);
                progress_bg.setVisibility(View.GONE);
                progress_music_download.setVisibility(View.GONE);
                text_percent.setVisibility(View.GONE);
                current_position = position;
                currentPanioMusic = panioMusicBeanList.get(current_position);
                setLeave(currentPanioMusic.getLevel());
                text_music_num.setText((position + 1) + "/" + panioMusicBeanList.size());
                text_music_name.setText(currentPanioMusic.getName());
                // At the ends, the arrow facing outward gets the pressed drawable. For example, at
                // position 0 the left arrow gets mLeftPPress, and on the last page the right arrow
                // gets mRightPPress. With a single song, position 0 takes the first branch.
                if (position == 0) {
                    image_left.setBackground(mLeftPPress);
                    image_right.setBackground(mRightP);
                } else if (position == panioMusicBeanList.size() - 1) {
                    image_left.setBackground(mLeftP);
                    image_right.setBackground(mRightPPress);
                } else {
                    image_left.setBackground(mLeftP);
                    image_right.setBackground(mRightP);
                }

                if (currentPanioMusic.getIs_unlock().equals("0")) {
                    image_start_game.setBackground(mSelector_panio_lock);
                    image_lock.setVisibility(View.VISIBLE);
                } else {
                    image_start_game.setBackground(mSelector_panio_play);
                    image_lock.setVisibility(View.GONE);
                }
                playMusicAndDownLoad();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The arrows move only within 0..size-1, and onPageSelected handles the rest of the page
        // change.
        image_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_position > 0) {
                    view_pager_music.setCurrentItem(current_position - 1);
                }
            }
        });
        image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_position < size - 1) {
                    view_pager_music.setCurrentItem(current_position + 1);
                }
            }
        });

        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsDialog();
            }
        });
    }

    /**
     * Stops the preview and passes the song and gid on. The first time ever, the guide screen
     * opens and the stored flag is set to 1, so later starts go straight to the game screen.
     * Clickability is restored because the start tap turned it off.
     */
    private void startGame() {
        stopMusic();
        activity_stop = true;
        if (((int) SharedPreferencesUtils.getParam(ChooseSongPianoKeyActivity.this, "is_guide_paino_game", 0)) == 0) {
            SharedPreferencesUtils.setParam(ChooseSongPianoKeyActivity.this, "is_guide_paino_game", 1);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("panioMusicBean", panioMusicBeanList.get(current_position));
            bundle1.putInt("gid", gid);
            toActivity(PlayPanioGuideActivity.class, bundle1);
        } else {
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("panioMusicBean", panioMusicBeanList.get(current_position));
            bundle1.putInt("gid", gid);
            toActivity(PlayPanioGameActivity.class, bundle1);
        }

        image_start_game.setClickable(true);
    }

    /**
     * Hides the lock icon on the current page and gives the start button its play drawable. The
     * list entry has already been updated by the caller.
     */
    private void unlockSucceed() {
        ImageView lockView = (ImageView) viewList.get(current_position).findViewById(R.id.image_lock);
        lockView.setVisibility(View.GONE);
        image_start_game.setBackground(mSelector_panio_play);
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        // A rewardTime of "2" selects the monthly settlement text; any other value selects the
        // weekly text.
        setTipsDialog("每首歌曲演奏需要" + powerNeed, rewardTime.equals("2") ? "单曲排行榜不同名次每自然月结算奖励" : "单曲排行榜不同名次每自然周结算奖励", rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    /**
     * 设置提示对话框的提示信息
     *
     * @param message         设置对话框主要信息
     * @param messageTip      设置对话框次要信息
     * @param list            奖励列表
     */
    private void setTipsDialog(String message, String messageTip, List<String> list) {
        // The dialog is created and wired only once. Its message, tip and reward list are
        // refreshed on every call.
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPK();
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setCancelable(false);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setMessage(message);
        mTipsDialog.setMessageTip(messageTip);
        mTipsDialog.setRewardList(list);
    }

    /**
     * 用金币解锁
     */
    private void useGold() {
        // The dialog's OK comes back through onCLickOk with tag USEGOLD.
        setUseGoldDialogFragment("歌曲解锁需要" + goldNeed, "是否解锁歌曲?", "解锁", "取消");
        DialogHelp.showSpecifiedFragmentDialog(mUserGoldDialog, fragmentManager, USEGOLD);
    }

    /**
     * 设置提示对话框的提示信息
     *
     * @param message         设置对话框主要信息
     * @param messageTip      设置对话框次要信息
     * @param text_ok         设置确定按钮文案
     * @param text_cancel     设置取消按钮文案
     */
    private void setUseGoldDialogFragment(String message, String messageTip, String text_ok, String text_cancel) {
        // Title and button texts are fixed when the dialog is first created. Only the message and
        // tip change on later calls.
        if (mUserGoldDialog == null) {
            mUserGoldDialog = new DialogFragmentUseGold();
            mUserGoldDialog.setOnClickCancleListener(this);
            mUserGoldDialog.setOnClickOkListener(this);
            mUserGoldDialog.setCancelable(false);
            mUserGoldDialog.setTag(USEGOLD);
            mUserGoldDialog.setTitle("提示");
            mUserGoldDialog.setOk(text_ok);
            mUserGoldDialog.setCancel(text_cancel);
        }
        mUserGoldDialog.setMessage(message);
        mUserGoldDialog.setMessageTip(messageTip);
    }

    /**
     * 用体力开始游戏
     */
    private void usePower() {
        setStartDialogFragment("每首歌曲演奏需消耗" + powerNeed + "个", powerNeed, null, null);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }

    /**
     * 设置体力确认对话框提示信息
     *
     * @param message     设置对话框主要信息
     * @param messageTip2 设置对话框次要信息
     */
    private void setStartDialogFragment(String message, String messageTip2, String text_ok, String text_cancel) {
        // The dialog is built once with the first call's message and tip, and later calls leave it
        // as it is.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(message, messageTip2);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    /**
     * Stops and releases the player whenever the screen leaves the foreground. playMusic has to
     * recover from the released player later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        activity_pause = true;
        stopMusic();
    }

    /**
     * 播放音乐，如果没有则去下载音乐
     */
    private void playMusicAndDownLoad() {
        // Starts from "not downloaded" so that the start button stays blocked until the file is
        // confirmed.
        isDownLoadSuccess = false;
        String music_url = panioMusicBeanList.get(current_position).getMusic_url();
        String fileName = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
        String mediaPath = G.APP_MUSIC + fileName;

        // A cached file enables start and plays at once. Otherwise the progress UI is reset to 0%
        // and the file is downloaded straight to mediaPath.
        if (new File(mediaPath).exists()) {
            isDownLoadSuccess = true;
            image_start_game.setEnabled(true);
            playMusic(mediaPath);
        } else {
            isDownLoadSuccess = false;
            image_start_game.setEnabled(false);
            progress_bg.setVisibility(View.VISIBLE);
            progress_music_download.setVisibility(View.VISIBLE);
            text_percent.setVisibility(View.VISIBLE);
            text_percent.setText("0%");
            progress_music_download.setProgress(0);
            httpHandler = utils.download(music_url, mediaPath, new RequestCallBack<File>() {
                @Override
                public void onCancelled() {
                    super.onCancelled();
                    Log.d("downLoad", "onCancelled");
                }

                @Override
                public void onStart() {
                    super.onStart();
                    Log.d("downLoad", "onCancelled");

                }

                // Re-derives the path from current_position when the download finishes. Plays only
                // if the screen is not paused.
                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    Log.d("downLoad", "onSuccess");
                    progress_bg.setVisibility(View.GONE);
                    progress_music_download.setVisibility(View.GONE);
                    text_percent.setVisibility(View.GONE);
                    image_start_game.setEnabled(true);
                    isDownLoadSuccess = true;
                    String music_url = panioMusicBeanList.get(current_position).getMusic_url();
                    String fileName = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
                    String mediaPath = G.APP_MUSIC + fileName;
                    if (!activity_pause) {
                        playMusic(mediaPath);
                    }
                }

                // Only a toast appears. The start button stays disabled and isDownLoadSuccess
                // stays false until the page changes or the screen is rebuilt.
                @Override
                public void onFailure(HttpException e, String s) {
                    showToast("加载失败");
                }

                // Percentage is current / total * 100 truncated to an int. For example, 512000 of
                // 2048000 bytes gives 25%. Sizes are cast to int for the ProgressBar.
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                    progress_music_download.setMax((int) total);
                    progress_music_download.setProgress((int) current);
                    text_percent.setText((int) (current / (float) total * 100) + "%");

                }
            });
        }
    }

    /**
     * Otto event. A max_score other than -1 is stored on the selected song. The song is then
     * replayed from the cached file, or streamed from its URL if no file exists.
     */
    @Subscribe
    public void replayMusic(ReplayMusicEvent replayMusicEvent) {
        if (replayMusicEvent.max_score != -1) {
            panioMusicBeanList.get(current_position).setMax_score("" + replayMusicEvent.max_score);
        }
        String music_url = currentPanioMusic.getMusic_url();
        String fileName = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
        String mediaPath = G.APP_MUSIC + fileName;

        if (new File(mediaPath).exists()) {
            playMusic(mediaPath);
        } else {
            playMusic(music_url);
        }
    }

    /**
     * 播放音乐
     *
     * @param path 音乐路径
     */
    private void playMusic(String path) {
        // Preparation is asynchronous. onPrepared starts playback, and onCompletion restarts it so
        // the preview loops. If any call throws, for instance on a player that stopMusic has
        // released, the catch branch retries once with a new MediaPlayer.
        if (mediaPlayer == null) return;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnPreparedListener(this);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 停止播放音乐
     */
    private void stopMusic() {
        // Releases the player but keeps the reference. The next playMusic call is expected to go
        // through its rebuild path.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes initData's registrations: it stops the call-state listener, releases and clears the
     * player, and unregisters the home-key receiver.
     */
    @Override
    protected void onDestroy() {
        mTelephonyManager.listen(mOnePhoneStateListener, PhoneStateListener.LISTEN_NONE);
        mTelephonyManager = null;
        mOnePhoneStateListener = null;
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }

        unregisterReceiver(mHomeKeyReceiver);
    }

    @Override
    protected void initData() {
        super.initData();

        // Only call state is observed, so that a ringing phone stops the preview.
        mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        mOnePhoneStateListener = new OnePhoneStateListener();
        mTelephonyManager.listen(mOnePhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        utils = new HttpUtils();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyReceiver, homeFilter);
        mediaPlayer = new MediaPlayer();
        layoutInflater = LayoutInflater.from(this);
        // Requires a "bundle" extra holding "gid" on the launching intent.
        gid = getIntent().getBundleExtra("bundle").getInt("gid");
        // Power cost, reward list and reward period all come from the cached gold and power
        // config. powerNeed is later parsed with Integer.parseInt, so it must be numeric.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_qinjian.physical;
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_qinjian.reward;
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_qinjian.reward_time;

        // Arrow and start-button drawables are looked up by name in the skin resources, so the
        // current skin has to provide each of these names.
        int left_p2 = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_left_panio_press", "mipmap", "com.oreo.feng.skinapp");
        mLeftPPress = SkinResourcess.getInstance().getSkinResources().getDrawable(left_p2);

        int id4 = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_right_panio", "mipmap", "com.oreo.feng.skinapp");
        mRightP = SkinResourcess.getInstance().getSkinResources().getDrawable(id4);

        int right_p2_p = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_right_panio_press", "mipmap", "com.oreo.feng.skinapp");
        mRightPPress = SkinResourcess.getInstance().getSkinResources().getDrawable(right_p2_p);

        int left_p = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_left_panio", "mipmap", "com.oreo.feng.skinapp");
        mLeftP = SkinResourcess.getInstance().getSkinResources().getDrawable(left_p);

        int selector_panio_lock = SkinResourcess.getInstance().getSkinResources().getIdentifier("selector_panio_lock", "drawable", "com.oreo.feng.skinapp");
        mSelector_panio_lock = SkinResourcess.getInstance().getSkinResources().getDrawable(selector_panio_lock);

        int selector_panio_play = SkinResourcess.getInstance().getSkinResources().getIdentifier("selector_panio_play", "drawable", "com.oreo.feng.skinapp");
        mSelector_panio_play = SkinResourcess.getInstance().getSkinResources().getDrawable(selector_panio_play);
        request = new GetPanioMusicRequest();
        request.gid = gid;
        showProgress(getResources().getString(R.string.waiting_moment));
        // presenterImp is created in initPresenter, which has to run before this. The response
        // arrives in getMusicCallback.
        presenterImp.getAnalysisBillModeData(request);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_choose_song_piano_key);
    }

    @Override
    public void initPresenter() {
        presenterImp = new GetPanioMusicPresenterImp(this);
        mRequest = new GetUnlockGameRequest();
        mUnlockGamePresenter = new UnlockGamePresenterImpl(this);
    }

    @Override
    public void getMusicError() {

    }

    @Override
    public void getMusicCallback(GetPanioMusicResponse response) {
        if (response != null) {
            panioMusicBeanList = response.data;
        }
        setViewpagerData();
    }

    /**
     * Page views in the same order as panioMusicBeanList, so one index addresses both the song and
     * its page. Each setViewpagerData call appends to this list.
     */
    List<View> viewList = new ArrayList<>();

    /**
     * Builds one page per song, with the lock icon shown for is_unlock "0". It rotates the first
     * page and selects song 0 without a page-change event, which is why it sets up text, level,
     * the button and playback itself.
     */
    private void setViewpagerData() {
        if (panioMusicBeanList != null && panioMusicBeanList.size() > 0) {
            for (PanioMusicBean panioMusicBean : panioMusicBeanList) {
                View itemView = layoutInflater.inflate(R.layout.viewpage_item_paniomusic_iamge, null);
                SimpleDraweeView image_music = (SimpleDraweeView) itemView.findViewById(R.id.image_music);
                // Requests a square cover sized to 250dp in pixels. If dp2px returns 500, the URL
                // becomes img_url + "_500x500.jpg".
                image_music.setImageURI(Uri.parse(panioMusicBean.getImg_url() + "_" + DisplayUtil.dp2px(this, 250) + "x" + DisplayUtil.dp2px(this, 250) + ".jpg"));
                ImageView lockView = (ImageView) itemView.findViewById(R.id.image_lock);
                if (panioMusicBean.getIs_unlock().equals("0")) {
                    lockView.setVisibility(View.VISIBLE);
                } else {
                    lockView.setVisibility(View.GONE);
                }
                viewList.add(itemView);
            }
            if (viewList != null && viewList.size() > 0) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);
                viewList.get(0).startAnimation(animation);
            }

            viewPageAdapter = new PanioMusicViewPageAdapter(viewList);
            view_pager_music.setAdapter(viewPageAdapter);
            currentPanioMusic = panioMusicBeanList.get(0);
            playMusicAndDownLoad();
            text_music_name.setText(panioMusicBeanList.get(0).getName());
            text_music_num.setText("1/" + panioMusicBeanList.size());
            setLeave(panioMusicBeanList.get(0).getLevel());
            if (currentPanioMusic.getIs_unlock().equals("0")) {
                image_start_game.setBackground(mSelector_panio_lock);
            } else {
                image_start_game.setBackground(mSelector_panio_play);
            }
            size = panioMusicBeanList.size();

            // Only lists with more than one song set the right arrow to its normal drawable.
            if (panioMusicBeanList.size() > 1) {
                image_right.setBackground(mRightP);
            }
        }
    }

    /**
     * 设置级别
     *
     * @param level 难度级别
     */
    private void setLeave(String level) {
        // Levels "1" to "5" pick the matching star image. Any other value leaves the previous
        // background in place.
        switch (level) {
            case "1":
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio);
                break;
            case "2":
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio2);
                break;
            case "3":
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio3);
                break;
            case "4":
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio4);
                break;
            case "5":
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio5);
                break;
        }
    }


    /**
     * Restarts the same track when it ends, so the preview loops until it is stopped.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called when prepareAsync finishes, and starts playback only then.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * USEPOWER deducts power and starts the game. USEGOLD compares user_gold with the song's
     * price: it shows the toast when gold is short and otherwise sends an unlock request of type 1
     * for the song. Every tag, including TIPS, ends by restoring fullscreen.
     */
    @Override
    public void onCLickOk(String fragmentTag) {
        if (fragmentTag.equals(USEPOWER)) {
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            startGame();
        } else if (fragmentTag.equals(USEGOLD)) {
            if (AppContext.getInstance().getGameBean().user_gold < Integer.parseInt(currentPanioMusic.getUnlock_gold_number())) {
                toast.show();
            } else {
                showProgress("正在解锁...");
                mRequest.type = 1;
                mRequest.music_id = currentPanioMusic.getMusic_id();
                mUnlockGamePresenter.unlockGame(mRequest);
            }
        }
        hideSystembar();
    }

    /**
     * Cancel does nothing except re-hide the system bars that the dialog exposed.
     */
    @Override
    public void onClickCancle(String fragmentTag) {
        hideSystembar();
    }


    /**
     * Only a ringing call stops the music. The idle and off-hook states are just logged.
     */
    class OnePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.i(TAG, "[Listener]电话号码:" + incomingNumber);

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(TAG, "[Listener]电话挂断:" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(TAG, "[Listener]通话中:" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    stopMusic();
                    Log.i(TAG, "[Listener]等待接电话:" + incomingNumber);
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }


    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and stops music when the reason is the home key,
     * recent apps, lock or assist. Any other reason is ignored.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String LOG_TAG = "HomeReceiver";
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
        private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter only lets this action through, but the check keeps other actions from
            // reaching the reason handling.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                Log.i(LOG_TAG, "reason: " + reason);

                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    stopMusic();
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    stopMusic();
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    stopMusic();
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    stopMusic();
                }
            }
        }
    }


}
