/*
 * Shows a level map as a vertical tree of rows of up to nine slots, with a lock slot inserted
 * after every `lock_num` levels. `initData` reads the intent bundle and the gold/power config and
 * builds the presenters and the list adapter; `initView` then calls `updateTree`, which turns
 * level counts into row beans marking stars, the next playable slot and lock slots, sorts them
 * highest row first, and scrolls to the next playable row while a background list follows at half
 * speed. Taps arrive as Otto events: a normal level asks to spend power, requests the level data
 * and opens `TestingActivity`; a lock asks to spend gold and requests an unlock. Background music
 * follows a persisted toggle, started in `onResume` and released in `onPause`.
 */
package com.renvovel.student.modules.pk.widget;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentUseGold;
import com.renvovel.student.common.views.DialogFragmentWithFriendHead;
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.event.ChuangGuanBackEvent;
import com.renvovel.student.event.GameHeadClickEvent;
import com.renvovel.student.event.GameLevelClickEvent;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.pk.adapter.ChuangGuanTreeAdapter2;
import com.renvovel.student.modules.pk.adapter.ChuangGuanTreeBGAdapter;
import com.renvovel.student.modules.pk.bean.GuessTreeBean;
import com.renvovel.student.modules.pk.presenter.GetGameLevelInfoPresentImp;
import com.renvovel.student.modules.pk.presenter.UnlockThroughLevelPresenterImp;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.pk.view.UnlockThroughLevelView;
import com.renvovel.student.modules.pk.vo.UnLockChuanguanRequest;
import com.renvovel.student.modules.pk.vo.request.GetGameLevelInfoRequest;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelInfoResponse;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelListResponse;
import com.renvovel.student.modules.pk.vo.response.UnlockLevelResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.MediaUtils;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChuangGuanTreeActivity extends StudentBaseActivity implements GetGameLevelInfoView, OnClickOkListener, UnlockThroughLevelView {


    @Bind(R.id.listview_chuangguan_tree)
    RecyclerView listview_chuangguan_tree;
    @Bind(R.id.lv_background)
    ListView lv_background;
    @Bind(R.id.image_back)
    ImageView image_back;
    @Bind(R.id.image_music_control)
    ImageView image_music_control;

    LayoutInflater layoutInflater;
    LinearLayout headView;
    /**
     * Number of levels the player has passed; level `mine_level+1` is the next one playable. It
     * only grows, through `subscribeChuangGuanBackEvent`.
     */
    private int mine_level;
    int max_level;
    /**
     * Highest level number the player has unlocked; levels above it answer taps with a toast. It
     * is raised by `lock_num` after each successful unlock.
     */
    int mine_unlock_level;
    /**
     * Levels per unlock block, read from the config's `question_number`; a lock slot follows each
     * block, and the integer divisions in `updateTree` assume it is positive.
     */
    int lock_num;
    /**
     * Slots per tree row; `updateTree` splits all slots, levels plus locks, into rows of this
     * size.
     */
    int item_guanka_count = 9;
    List<GuessTreeBean> guessTreeBeanList = new ArrayList<>();
    ChuangGuanTreeAdapter2 adapter;
    ChuangGuanTreeBGAdapter bgAdapter;
    private int screenH;
    private int screenW;
    int click_sort;
    private String tid;
    private GetGameLevelInfoPresentImp levelInfoPresentImp;
    private DialogFragmentUseGold dialogFragmentUseGold;
    private UnlockThroughLevelPresenterImp unlockThroughLevelPresenterImp;
    int unlock_gold_number;
    private DialogFragmentWithPowerConfirm dialogFragmentWithPowerConfirm;
    private DialogFragmentWithFriendHead dialogFragmentWithFriendHead;
    private List<GetGameLevelListResponse.DataBean.LevelListBean> levelListBeanList;
    /**
     * Unlock target chosen in `subscribeGameLevelClickEvent`, held until the gold dialog is
     * confirmed and then committed in `unlockLevelCallBack` if the server succeeds.
     */
    int my_unlock_level;
    String uniqueu_code;
    private GetGameLevelInfoRequest levelInfoRequest;
    private UnLockChuanguanRequest unLockChuanguanRequest;
    private int mLastY = 0;
    /**
     * Touch direction of the last move (true means the finger moved down), recorded by the touch
     * listener.
     */
    boolean scrollType;
    /**
     * Height of a 375×667 dp design scaled to the screen width; `updateTree` uses it to decide
     * whether the bottom row needs an extra scroll.
     */
    private int scaledHeight;
    private int rl_guan1_w;
    private int rl_guan1_h;
    int cg_type;
    RotateAnimation rotateAnimation;
    Handler handler = new Handler();
    private boolean isPlay = true;
    public MediaPlayer mMediaPlayer;
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        layoutInflater = LayoutInflater.from(this);
        screenW = DisplayUtil.getCurrDisplayWidth(this);
        screenH = DisplayUtil.getHeightInPx(this);
        // One full turn around the icon centre every 10 s, repeated forever; applied to the music
        // button while music is on.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(10 * 1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rl_guan1_w = DisplayUtil.dp2px(this, 375);
        rl_guan1_h = DisplayUtil.dp2px(this, 667);
        // The dp conversion cancels out, leaving the 667/375 aspect at screen width: at density 3
        // with `screenW` 1080, 2001*1080/1125 gives 1920 px after integer division.
        scaledHeight = rl_guan1_h * screenW / rl_guan1_w;
        // This reads the global config three times and dereferences its nested data directly, so
        // it must already be loaded in `AppContext` before the activity starts.
        lock_num = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.question_number;
        unlock_gold_number = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.unlock_gold_number;
        rewards = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.rewards;
        uniqueu_code = getIntent().getBundleExtra("bundle").getString("uniqueu_code");
        cg_type = getIntent().getBundleExtra("bundle").getInt("cg_type");
        // 当前关卡需要消耗体力值
        for (GoldPowerConfBean.DataBean.ConfBean.ThroughConfBean.ThroughThemConfBean bean : AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.getThrough_them_conf()) {
            if (bean.getUniqueu_code().equals(uniqueu_code)) {
                consume_power = bean.number;
                break;
            }
        }
        tid = getIntent().getBundleExtra("bundle").getString("tid");
        mine_level = getIntent().getBundleExtra("bundle").getInt("mine_level", 0);
        max_level = getIntent().getBundleExtra("bundle").getInt("max_level", 0);
        mine_unlock_level = getIntent().getBundleExtra("bundle").getInt("mine_unlock_level", 0);
        // Zero (missing or never unlocked) means only the first block is open, so the first
        // `lock_num` levels count as unlocked.
        if (mine_unlock_level == 0) {
            mine_unlock_level = lock_num;
        }
        // Per-level data indexed by level number minus one; `onCLickOk` and `subHeadClickEvent`
        // index into it that way, so it must cover every level the tree can show.
        levelListBeanList = (List<GetGameLevelListResponse.DataBean.LevelListBean>) getIntent().getBundleExtra("bundle").getSerializable("levelListBeanList");
        levelInfoPresentImp = new GetGameLevelInfoPresentImp(this);
        levelInfoRequest = new GetGameLevelInfoRequest();
        unlockThroughLevelPresenterImp = new UnlockThroughLevelPresenterImp(this);
        unLockChuanguanRequest = new UnLockChuanguanRequest();
        // 初始化列表
        adapter = new ChuangGuanTreeAdapter2(ChuangGuanTreeActivity.this, guessTreeBeanList, screenW, uniqueu_code, mine_unlock_level, levelListBeanList);
        listview_chuangguan_tree.setLayoutManager(new LinearLayoutManager(this));
        listview_chuangguan_tree.setAdapter(adapter);

        if (dialogFragmentWithFriendHead == null) {
            dialogFragmentWithFriendHead = DialogFragmentWithFriendHead.newInstance("还有这些人到达本关");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // `headView` and `adapter` come from `initData`, so the base activity must call `initData`
        // before `initView`.
        headView = (LinearLayout) layoutInflater.inflate(R.layout.headview_guessword_tree, null);
        adapter.setHeaderView(headView);

        // Builds the tree for the starting progress; `subscribeChuangGuanBackEvent` calls it again
        // when the player comes back having passed more levels.
        updateTree(mine_level, max_level);

    }


    /**
     * Defaults used when the config lookups in `initData` find nothing; `rewards` and
     * `consume_power` are passed on to `TestingActivity`.
     */
    int rewards = 1;
    int consume_power = 1;

    @Override
    protected void initEvent() {
        image_music_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle saves the choice under "chuangguanbg" so `onResume` restores it;
                // stopping releases the player and clears the spinning animation, while starting
                // recreates the player.
                if (isPlay) {
                    SharedPreferencesUtils.setParam(ChuangGuanTreeActivity.this,"chuangguanbg",false);
                    stopMusic();
                    rotateAnimation.cancel();
                    image_music_control.clearAnimation();
                    image_music_control.setBackgroundResource(R.mipmap.image_stop_music);
                }else{
                    SharedPreferencesUtils.setParam(ChuangGuanTreeActivity.this,"chuangguanbg",true);
                    startMusic();
                    image_music_control.startAnimation(rotateAnimation);
                    image_music_control.setBackgroundResource(R.mipmap.image_start_music);
                }
            }
        });
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_chuangguan_tree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares each move's y with the previous one to record direction; returning
                // false leaves the event to the RecyclerView, so scrolling still works.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) event.getY();

                        if (y > mLastY) {
                            //向下滑动
                            scrollType = true;
                        } else {
                            // 向上滑动
                            scrollType = false;
                        }
                        mLastY = y;
                        break;
                }
                return false;
            }
        });

        listview_chuangguan_tree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // `ListView.scrollListBy` exists only from API 19, so older devices get no
                // background parallax; elsewhere the background moves half as far as the tree.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                lv_background.scrollListBy(dy / 2);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chuangguan_tree);
    }

    /**
     * Example with `lock_num` 10 and `max_level` 30: locks come after levels 10 and 20 but not
     * after the last, so `lock_count` = 3 − 1 = 2 and `allCount` = 32 slots. That gives three full
     * rows starting at slots 1, 10 and 19, plus a row of 5 starting at slot 28.
     */
    private void updateTree(int mine_level, int max_level) {
        // Passes the raw passed-level count to the adapter before `mine_level` is converted into
        // slot positions below.
        adapter.setThough_yellow(mine_level);
        guessTreeBeanList.clear();
        int lock_count = max_level / lock_num;
        lock_count = max_level % lock_num == 0 ? lock_count - 1 : lock_count;
        int allCount = max_level + lock_count;
        int totalHeadline = allCount / item_guanka_count;
        for (int i = 0; i < totalHeadline; i++) {
            GuessTreeBean bean = new GuessTreeBean(item_guanka_count);
            bean.firstItemIndex = i * item_guanka_count + 1;
            guessTreeBeanList.add(bean);
        }
        int last_level_count = allCount % item_guanka_count;
        if (last_level_count > 0) {
            GuessTreeBean bean2 = new GuessTreeBean(last_level_count);
            bean2.firstItemIndex = totalHeadline * item_guanka_count + 1;
            guessTreeBeanList.add(bean2);
        }

        // Converts a level count into a slot position by adding the locks already passed: 25
        // becomes 27 (two locks). 20 becomes 21, because the lock straight after a finished block
        // is not yet counted as passed.
        if (mine_level > lock_num) {
            int enter_locklevel_count = mine_level / lock_num;
            enter_locklevel_count = mine_level % lock_num == 0 ? enter_locklevel_count - 1 : enter_locklevel_count;
            mine_level = mine_level + enter_locklevel_count;
        }
        // With `mine_level` 27 as slots: rows 0–2 are marked fully starred (9 each), and row 3
        // gets 27 % 9 = 0 stars.
        int yelow_level = mine_level / item_guanka_count;
        for (int i = 0; i < yelow_level; i++) {
            if (i < guessTreeBeanList.size()) {
                guessTreeBeanList.get(i).first_yellow_index = yelow_level * item_guanka_count + 1;
                guessTreeBeanList.get(i).yellow_star_count = item_guanka_count;
            }
        }
        int yellow_last_count = mine_level % item_guanka_count;
        if (yelow_level < guessTreeBeanList.size()) {
            guessTreeBeanList.get(yelow_level).yellow_star_count = yellow_last_count;
        }

        // Marks the next playable slot by its 0-based index within its row, skipping forward one
        // slot when it lands on a lock position (a multiple of `lock_num+1`). From 10 slots
        // passed, slot 11 is a lock, so slot 12 is marked: row 1, index 2. A slot that ends a row
        // (`last_count` 0) belongs to the previous row.
        if (mine_level < allCount) {
            int next_level = (mine_level + 1);
            next_level = next_level % (lock_num + 1) == 0 ? next_level + 1 : next_level;
            int headline = next_level / item_guanka_count;
            int last_count = next_level % item_guanka_count;
            if (last_count == 0) {
                guessTreeBeanList.get(headline - 1).next_level = item_guanka_count - 1;
            } else {
                guessTreeBeanList.get(headline).next_level = last_count - 1;
            }

        }
        // Lock slot i sits at slot (`lock_num`+1)*i: with `lock_num` 10, slot 11 is row 1 index 1
        // and slot 22 is row 2 index 3. The same row-end rule applies as for the next slot above.
        for (int i = 1; i <= lock_count; i++) {
            int lockCount2 = (lock_num + 1) * i;
            int headline = lockCount2 / item_guanka_count;
            int last_count = lockCount2 % item_guanka_count;
            if (last_count == 0) {
                guessTreeBeanList.get(headline - 1).lock_level = item_guanka_count - 1;
                guessTreeBeanList.get(headline - 1).lock_level_num++;
            } else {
                guessTreeBeanList.get(headline).lock_level = last_count - 1;
                guessTreeBeanList.get(headline).lock_level_num++;
            }
        }
        // Sorts by descending first slot so the highest row is at the top of the list and level 1
        // sits at the bottom.
        Collections.sort(guessTreeBeanList, new Comparator<GuessTreeBean>() {
            @Override
            public int compare(GuessTreeBean lhs, GuessTreeBean rhs) {
                return rhs.firstItemIndex - lhs.firstItemIndex;
            }
        });
        adapter.setMax_yelllow(mine_level);
        adapter.updateList(guessTreeBeanList);
        int finalPos = 0;
        // Scrolls back from the end of the list by the row count of the next slot. Slot 28 gives
        // 28/9 = 3, so the position is `size`−4; an exact multiple of 9 belongs to the previous
        // row, so it uses `size`−`size2` instead.
        if (mine_level < allCount) {
            int size = adapter.getItemCount();
            int next_level = (mine_level + 1);
            if (next_level % 9 == 0) {
                int size2 = next_level / 9;
                listview_chuangguan_tree.scrollToPosition(size - size2);
                finalPos = size - size2;
            } else {
                int size2 = next_level / 9;
                listview_chuangguan_tree.scrollToPosition(size - size2 - 1);
                finalPos = size - size2 - 1;
            }
            // When the target is the last item and the scaled row art is taller than the screen,
            // it scrolls the remaining height after 500 ms. The delay lets the `scrollToPosition`
            // above take effect first.
            if (finalPos == size - 1 && scaledHeight > screenH) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview_chuangguan_tree.scrollBy(0, scaledHeight - screenH);
                    }
                }, 500);
            }
        }
        adapter.setHeaderView(headView);

        // 动态背景
        int bgCount = guessTreeBeanList.size() % 2 == 0 ? guessTreeBeanList.size() : guessTreeBeanList.size() + 1;
        bgAdapter = new ChuangGuanTreeBGAdapter(this, bgCount, StringUtils.parseInt(tid), uniqueu_code);
        lv_background.setAdapter(bgAdapter);
        lv_background.setSelection(finalPos);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restores the saved music toggle, defaulting to on; music is started here and stopped in
        // `onPause`, so it plays only while the screen is visible.
        isPlay = (boolean) SharedPreferencesUtils.getParam(this, "chuangguanbg", true);
        if (isPlay) {
            image_music_control.setBackgroundResource(R.mipmap.image_start_music);
            startMusic();
            image_music_control.startAnimation(rotateAnimation);
        }else {
            image_music_control.setBackgroundResource(R.mipmap.image_stop_music);
        }
    }
    private void startMusic() {
        isPlay = true;
        // The player field is replaced by whatever `MediaUtils.create` returns, and playback loops
        // until `stopMusic` releases it.
        mMediaPlayer = MediaUtils.create(this, R.raw.chuangguan_bg, mMediaPlayer);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
    }
    @Override
    protected void onPause() {
        super.onPause();
        stopMusic();
    }

    /**
     * Clears `isPlay` as well, so the next toggle tap starts the music again.
     */
    private void stopMusic() {
        isPlay = false;
        MediaUtils.release(mMediaPlayer);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds the gold dialog once and reuses it, only refreshing its texts; its tag "userGold" is
     * what `onCLickOk` switches on.
     */
    private void setUseGoldDialogFragment(String message, String ok, String cancel) {
        if (dialogFragmentUseGold == null) {
            dialogFragmentUseGold = new DialogFragmentUseGold();
            dialogFragmentUseGold.setOnClickOkListener(this);
            dialogFragmentUseGold.setTag("userGold");
        }
        dialogFragmentUseGold.setMessageTip("是否解锁？");
        dialogFragmentUseGold.setMessage(message);
    }


    @Subscribe
    public void subscribeGameLevelClickEvent(GameLevelClickEvent subscribeGameLevelClickEvent) {
        String tips = null;
        // A negative level marks a lock slot whose absolute value is the last level before it.
        // With `lock_num` 10 and `mine_unlock_level` 10, tapping lock −10 after passing level 10
        // targets 20. Any other lock, for example a later one, is ignored without a message.
        if (subscribeGameLevelClickEvent.level < 0) {
            // 关卡锁
            if (mine_level >= Math.abs(subscribeGameLevelClickEvent.level)) {
                // 可解锁
                int toUnlockLevel = Math.abs(subscribeGameLevelClickEvent.level) + lock_num;
                if (toUnlockLevel == mine_unlock_level + lock_num) {
                    my_unlock_level = toUnlockLevel;
                    // The text caps the target at `max_level`, but `my_unlock_level` keeps the
                    // uncapped value and it is sent as the sort.
                    setUseGoldDialogFragment("解锁至" + (toUnlockLevel >= max_level ? max_level : toUnlockLevel) + "关需要" + unlock_gold_number, "解锁", "取消");
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentUseGold, fragmentManager, "userGold");
                }
            } else {
                tips = "区域关卡未完成";
            }

        } else {
            // 普通关卡
            if (subscribeGameLevelClickEvent.level > mine_unlock_level) {
                tips = "未解锁";
            } else {
                if (subscribeGameLevelClickEvent.level <= mine_level+1) {
                    // 可以使用
                    // 消耗体力值
                    enterLevel = subscribeGameLevelClickEvent.level;
                    // The power dialog is built once, so its text uses the `consume_power` value
                    // set in `initData`.
                    if (dialogFragmentWithPowerConfirm == null) {
                        dialogFragmentWithPowerConfirm = DialogFragmentWithPowerConfirm.newInstance("每关需要消耗"+consume_power+"个", consume_power + "");
                        dialogFragmentWithPowerConfirm.setOnClickOkListener(this);
                        dialogFragmentWithPowerConfirm.setTag("power");
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithPowerConfirm, fragmentManager, "power");
                } else {
                    tips = "未解锁";
                }
            }
        }

        if (tips != null) {
            showToast(tips);
        }
    }

    /**
     * 1-based level chosen in the power dialog flow; `onCLickOk` uses it to pick the matching
     * entry in `levelListBeanList`.
     */
    int enterLevel;

    // -------------------------------通关关卡网络请求 start
    @Override
    public void getGameLevelInfoCallBack(GetGameLevelInfoResponse getGameLevelInfoResponse) {
        // Power is taken locally only after the server returns the level. `click_sort`, saved when
        // the request was sent, goes to `TestingActivity` along with the progress and config
        // values.
        if (getGameLevelInfoResponse.code == 0) {
            // 消耗体力值
            AppContext.getInstance().removeUserPawer(consume_power);

            Bundle bundle = new Bundle();
            bundle.putParcelable("question", getGameLevelInfoResponse.getData().getQuestion());
            bundle.putInt("type", 1006);
            bundle.putInt("isGame", 1);
            bundle.putInt("tid", StringUtils.parseInt(tid));
            bundle.putInt("sort", click_sort);
            bundle.putInt("max_level", max_level);
            bundle.putBoolean("showStart", true);
            bundle.putBoolean("needHeadOnHint", true);
            bundle.putInt("mine_unlock_level", mine_unlock_level);
            bundle.putInt("rewards", rewards);
            bundle.putInt("consume_power", consume_power);
            bundle.putInt("cg_type", cg_type);
            toActivity(TestingActivity.class, bundle);
        } else {
            showErrorToast(getGameLevelInfoResponse.msg);
        }
    }



    @Override
    public void getGameLevelInfoError() {

    }

    @Subscribe
    public void subscribeChuangGuanBackEvent(ChuangGuanBackEvent chuangGuanBackEvent){

        // `cur_sort`−1 is taken as the passed-level count; the tree is rebuilt only when progress
        // moves forward, for example from 4 to 5 when `cur_sort` is 6.
        if(chuangGuanBackEvent.cur_sort-1 > mine_level) {
            mine_level = chuangGuanBackEvent.cur_sort-1;
            updateTree(mine_level, max_level);
        }
    }
    // -------------------------------通关关卡网络请求 end

    @Override
    public void onCLickOk(String tag) {
        // The tag identifies which dialog was confirmed: "userGold" for unlocking, "power" for
        // entering a level.
        switch (tag) {
            case "userGold":
                // The gold balance is checked locally first, so no unlock request is sent when it
                // is short.
                if (AppContext.getInstance().getGameBean().user_gold < unlock_gold_number) {
                    showToast("金币不足");
                } else {
                    showProgress("正在解锁");
                    unLockChuanguanRequest.tid = StringUtils.parseInt(tid);
                    unLockChuanguanRequest.sort = my_unlock_level;
                    unlockThroughLevelPresenterImp.unlockThroughLevel(unLockChuanguanRequest);
                }
                break;
            case "power": {
                showProgress(getResources().getString(R.string.waiting_moment));
                // Level numbers are 1-based, so level 1 reads entry 0; the request uses that
                // entry's own sort and tid.
                GetGameLevelListResponse.DataBean.LevelListBean bean = levelListBeanList.get(enterLevel - 1);
                click_sort = StringUtils.parseInt(bean.getSort());
                levelInfoRequest.sort = StringUtils.parseInt(bean.getSort());
                levelInfoRequest.tid = StringUtils.parseInt(bean.getTid());
                levelInfoPresentImp.getThroughLevelInfo(levelInfoRequest);
                break;
            }
        }
    }


    @Subscribe
    public void subHeadClickEvent(GameHeadClickEvent gameHeadClickEvent) {
        if (dialogFragmentWithFriendHead == null) {
            dialogFragmentWithFriendHead = DialogFragmentWithFriendHead.newInstance("还有这些人到达本关");
        }
        // Shows the friends recorded for the tapped level, looked up by its 1-based level number.
        dialogFragmentWithFriendHead.updateList(levelListBeanList.get(gameHeadClickEvent.level - 1).getFriend_data());
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithFriendHead, fragmentManager, "power");
    }


    // -------------------------------通关：解锁关卡 start
    @Override
    public void unlockLevelCallBack(UnlockLevelResponse unlockLevelResponse) {
        if (unlockLevelResponse.code == 0) {
            hideProgressSuccess("解锁成功");
            // Commits the pending unlock target only on success; the adapter is updated so newly
            // unlocked levels display as available, and gold is set to the server's remaining
            // amount.
            mine_unlock_level = my_unlock_level;
            adapter.setMine_unlock_level(mine_unlock_level);
            if(unlockLevelResponse != null){
                AppContext.getInstance().updateGameGold(unlockLevelResponse.getData().getMine_gold_num());
            }
        } else {
            hideProgressFailure("解锁失败");
        }
    }

    @Override
    public void unlockLevelError() {
        // A network failure ends the progress dialog the same way as a rejected unlock and leaves
        // `mine_unlock_level` unchanged.
        hideProgressFailure("解锁失败");
    }

    // -------------------------------通关：解锁关卡 end
}
