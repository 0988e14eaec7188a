/*
 * Runs one timed answer battle against a friend or a robot opponent and shows both sides' attack
 * scores. initData reads the questions, room id, type, opponent name and robot flag from the
 * intent bundle, flattens the grouped questions into one ordered list, and sizes both progress
 * bars. initView then shows a prepare animation before adding the first question fragment. Audio
 * plays through a bound TestingService, and each completion is turned into a Handler message
 * chosen by currState. Event-bus callbacks drive the attack animations and the rival's score. Ten
 * seconds after each question-change event, changeFragmentRunnable uploads the answer and swaps in
 * the next question; after the last one, the upload callback opens the clearing screen.
 */
package com.renvovel.student.modules.pk.widget;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.skin_uitls.SkinResourcess;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.net.BaseTag;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.SingTag;
import com.renvovel.student.common.service.TestingService;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.PKAttackProgressLayout;
import com.renvovel.student.common.views.PKAttackRightProgressLayout;
import com.renvovel.student.event.InviteScoreEvent;
import com.renvovel.student.event.PkMasterChangeEvent;
import com.renvovel.student.event.PkMasterOptionSelectedEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.pk.adapter.PkMasterFragmentPagerAdapter;
import com.renvovel.student.modules.pk.bean.InviteScoreBean;
import com.renvovel.student.modules.pk.fragment.BasePkMasterFragment;
import com.renvovel.student.modules.pk.fragment.PkMasterListenMusicFragment;
import com.renvovel.student.modules.pk.presenter.PkMasterQuitPresenterImpl;
import com.renvovel.student.modules.pk.presenter.PkMasterUploadAnwPresenterImpl;
import com.renvovel.student.modules.pk.view.PkMasterQuitView;
import com.renvovel.student.modules.pk.view.PkMasterUploadView;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRequest;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRespose;
import com.renvovel.student.modules.pk.vo.PkMasterUploadAnwRequest;
import com.renvovel.student.modules.pk.vo.PkMasterUploadAnwRespose;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.presenter.IPracticeDownloadPresenter;
import com.renvovel.student.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.MediaUtils;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class PKMasterGameActivity extends StudentBaseActivity implements IPracticeDownloadView, PkMasterQuitView, PkMasterUploadView,
        OnClickCancleListener, OnClickOkListener {

    /**
     * These annotated fields are assigned by the generated ViewBinder in this package, so they
     * must not become private and their ids must stay in the layout.
     */
    @Bind(R.id.fl_pk_master_layout)
    LinearLayout fl_pk_master_layout;
    @Bind(R.id.img_pk_master_cutout)
    ImageView img_pk_master_cutout;
    @Bind(R.id.im_pk_master_attack_note)
    ImageView im_pk_master_attack_note;
    @Bind(R.id.im_pk_game_left_person)
    ImageView im_pk_game_left_person;
    @Bind(R.id.im_pk_game_left_attack)
    ImageView im_pk_game_left_attack;
    @Bind(R.id.im_pk_game_right_person)
    ImageView im_pk_game_right_person;
    @Bind(R.id.im_pk_game_right_attack)
    ImageView im_pk_game_right_attack;
    @Bind(R.id.lin_pk_master_answer_state)
    LinearLayout lin_pk_master_answer_state;
    @Bind(R.id.pg_pk_master_mine)
    PKAttackProgressLayout pg_pk_master_mine;
    @Bind(R.id.pg_pk_master_rival)
    PKAttackRightProgressLayout pg_pk_master_rival;
    @Bind(R.id.tv_pk_master_left_attacknum)
    TextView tv_pk_master_left_attacknum;
    @Bind(R.id.tv_pk_master_right_attacknum)
    TextView tv_pk_master_right_attacknum;
    @Bind(R.id.im_pk_game_prepare)
    ImageView im_pk_game_prepare;
    @Bind(R.id.tv_pkmaster_game_minename)
    TextView tv_pkmaster_game_minename;
    @Bind(R.id.tv_pkmaster_game_othername)
    TextView tv_pkmaster_game_othername;
    @Bind(R.id.im_pk_game_cut_time)
    ImageView im_pk_game_cut_time;

    private PkMasterFragmentPagerAdapter adapter;
    private String mFriendName;
    /**
     * Screen-space center of each attack icon, index 0 for x and 1 for y. The posted runnables in
     * initView fill them in after layout; until then both stay 0, and attackNoteAnim would start
     * its path from the screen corner.
     */
    int[] leftAttackLocation = new int[2];
    int[] rightAttackLocation = new int[2];
    private ValueAnimator colorAnim;
    private LoadPracticesResponse.Data data;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private String sex;
    ObjectAnimator personAttackAnimator;
    AnimationDrawable attackAnimationDrawable;
    AnimationDrawable leftPAnimationDrawable;
    AnimationDrawable rightPAnimationDrawable;
    AnimationDrawable prepareAnimationDrawable;
    AnimationDrawable cutTimeDrawable;
    public BasePkMasterFragment mBasePkMasterFragment;
    private int currentIndex;
    public int indexAnsw, useTime;
    public String answStr;
    public TestingService mTestingService;
    private boolean isServiceConnected = false;
    /**
     * Gates playback in canStartPlay and in downloadMp3Callback. It starts true and is set back to
     * true when audio finishes while currState is 11.
     */
    private volatile boolean canPlayAudio = true;//可以播放音频
    /**
     * Cleared each time canStartPlay starts the player.
     */
    private boolean isAudioPlayDone = false;
    private IPracticeDownloadPresenter mIPracticeDownloadPresenter;
    /**
     * Tag of the most recent download request. downloadMp3Callback drops any result whose url
     * differs, so only the newest requested file gets played.
     */
    private volatile BaseTag currTag;
    /**
     * Attack values from the global app config. initData needs at least one entry, because it
     * reads entry 0 to size the progress bars.
     */
    private List<GoldPowerConfBean.DataBean.ConfBean.GameConfBean.yishenhanggamePKBean.AttackValBean> mAttackValList;
    /**
     * Robot score pool: index 0 holds "0" and index i+1 holds the i-th configured attack value.
     * scoreRand, its length, is the exclusive bound passed to Random.nextInt.
     */
    private String[] scorePond;
    private int scoreRand;
    private boolean isRobot;
    /**
     * Each entry is kept as a string, in question order, and the whole list goes to the clearing
     * screen under "robotSocre".
     */
    private ArrayList<String> machScore = new ArrayList<String>();//记录机器人在每一题的得分
    private int machCurrentScore;//机器人当前的总得分
    private int room_id;
    private int type;
    private DialogFragmentWithConfirm mQuitDialog;
    private PkMasterQuitPresenterImpl mQuitPresenter;
    private DialogFragmentWithConfirm mNetErrorDialog;

    public int getRoom_id() {
        return room_id;
    }

    /**
     * State code that onCompletionCallback switches on to pick a Handler message. It starts at 11;
     * waitFive sets 91, firstPassAudio 21, a single-type question 81, and message 1411 sets 31. It
     * is volatile because it is written and read from several callbacks.
     */
    public volatile int currState = 11;
    /**
     * Index into practiceBeanArrayList of the question now on screen. The Handler and
     * waitFiveAudio read it, and it advances only when the next fragment has been added.
     */
    private int currItem = 0;

    /**
     * useTime, indexAnsw and answStr are copied into the upload request by changeFragmentRunnable.
     * After a successful upload, pkMasterUploadCallback resets useTime to 0 and answStr to an
     * empty string.
     */
    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public void setIndexAnsw(int indexAnsw) {
        this.indexAnsw = indexAnsw;
    }

    public void setAnswStr(String answStr) {
        this.answStr = answStr;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * On connect it keeps the service instance and calls waitFive, which goes straight to
     * mBasePkMasterFragment. So the bind has to happen only after a question fragment has been
     * set.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        /**
         * Called when a connection to the Service has been established, with
         * the {@link android.os.IBinder} of the communication channel to the
         * Service.
         *
         * @param name    The concrete component name of the service that has
         *                been connected.
         * @param service The IBinder of the Service's communication channel,
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isServiceConnected = true;
            mTestingService = ((TestingService.MyBinder) service).getService();
            waitFive();
        }

        /**
         * Called when a connection to the Service has been lost.  This typically
         * happens when the process hosting the service has crashed or been killed.
         * This does <em>not</em> remove the ServiceConnection itself -- this
         * binding to the service will remain active, and you will receive a call
         * to {@link #onServiceConnected} when the Service is next running.
         *
         * @param name The concrete component name of the service whose
         *             connection has been lost.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; mTestingService still points at the old instance.
            isServiceConnected = false;
        }
    };

    /**
     * 绑定mServiceConnection
     */
    public void bindServiceConnection() {
        Intent intent = new Intent(PKMasterGameActivity.this, TestingService.class);
        Log.d("BaseFragment", "Service-bindService");
        // BIND_AUTO_CREATE表示如果service 还没有被创建，就创建一个
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Both overloads go straight to mTestingService, so they may be called only after
     * onServiceConnected has set it.
     */
    public void initMediaPlayer(int resId) {
        mTestingService.initMediaPlayer(resId);
    }

    public void initMediaPlayer(String resId) {
        mTestingService.initMediaPlayer(resId);
    }

    /**
     * The null check lets this run before the service has connected, or when it never connects.
     */
    public void realseMediaPlayer() {
        if (mTestingService != null) {
            mTestingService.releaseMediaPlayer();
        }
    }

    /**
     * Each call resets cancelDownByHand and makes a new tag the current one before any permission
     * check. On API 23 and later, if either storage permission is missing, it only requests both
     * with code 1001: the tag is not added to urlRequests and no download starts. The request has
     * to be made again once permission is granted.
     */
    public void downloadMusic(String url) {
        cancelDownByHand = false;
        currTag = new SingTag(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            } else {
                urlRequests.add(currTag);
                mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
            }
        } else {
            urlRequests.add(currTag);
            mIPracticeDownloadPresenter.downloadMp3New(url, currTag);
        }

    }

    /**
     * Tags of downloads that have been started. cancelTags cancels and clears all of them, and
     * removeTags drops one by url.
     */
    protected List<BaseTag> urlRequests = new ArrayList<BaseTag>();

    /**
     * Sets cancelDownByHand first, then asks the presenter to cancel every recorded tag. The
     * cancel listener deletes the partly written file for each tag. The list is cleared right
     * away, whether or not the cancel callbacks have fired yet.
     */
    private void cancelTags() {
        cancelDownByHand = true;
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                mIPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {
                    @Override
                    public void onTagCalcel(Object tag) {
                        deleteDownloadedFile((BaseTag) tag);
                    }
                }, urlRequests.get(i));
            }
        }
        urlRequests.clear();
    }

    /**
     * Removes only the first tag whose url matches and returns at once. Removing inside the index
     * loop therefore never skips or overruns an element. An empty url leaves the list unchanged.
     */
    public void removeTags(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                BaseTag baseTag = urlRequests.get(i);
                if (baseTag.url.equals(url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    public boolean cancelDownByHand = false;

    /**
     * Deletes the local copy only when the tag is not marked as downloaded, so finished files
     * survive a cancel. The path is G.APP_MUSIC plus the file name derived from the tag's url, the
     * same name used when the file is played.
     */
    private void deleteDownloadedFile(BaseTag baseTag) {
        if (!baseTag.isDownloaded) {
            File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(baseTag.url));
            if (file.exists()) {
                file.delete();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarHide();
    }

    /**
     * 进入准备状态，显示准备界面
     */
    private void waitFive() {
        // State 91 marks the prepare phase. onCompletionCallback has no case for 91, so a
        // completion in this state sends no message.
        currState = 91;
        mBasePkMasterFragment.waitFiveUI();
    }

    /**
     * With no logged-in user the activity finishes before anything else is read. Example pool:
     * configured values "10", "8", "5" give scorePond {"0","10","8","5"} and scoreRand 4.
     * setupData needs the bundle to have supplied a non-null questions object.
     */
    @Override
    protected void initData() {
        super.initData();
        if (mLoginInfo == null) {
            finish();
            return;
        }
        mAttackValList = AppContext.goldPowerConfBean.data.conf.game_conf.getyishenhanggame_pk().getAttack_val();
        sex = mLoginInfo.sex;
        practiceBeanArrayList = new ArrayList<>();
        // Keys read: "questions" (parcelable), "roomId", "type", "friendName" and "isRobot", which
        // defaults to false. If the bundle is absent, these keep their defaults.
        Bundle bud = getIntent().getBundleExtra("bundle");
        if (bud != null) {
            data = bud.getParcelable("questions");
            room_id = bud.getInt("roomId");
            type = bud.getInt("type");
            mFriendName = bud.getString("friendName");
            isRobot = bud.getBoolean("isRobot", false);
        }
        scoreRand = mAttackValList.size() + 1;//机器人获取每题进攻力的范围
        scorePond = new String[mAttackValList.size() + 1];//机器人获取每题进攻力的分数
        scorePond[0] = "0";
        for (int i = 0; i < mAttackValList.size(); i++) {
            scorePond[i + 1] = mAttackValList.get(i).getVal();
        }
        setupData();
        // The peak is the question count times the first configured value; for example 10
        // questions with a first value of "10" give 100 on both bars. The value has to parse as an
        // int, or parseInt throws.
        int maxInt = practiceBeanArrayList.size() * Integer.parseInt(mAttackValList.get(0).getVal());
        pg_pk_master_mine.setPeakValue(maxInt);
        pg_pk_master_rival.setPeakValue(maxInt);

        // The upload and quit requests carry the room and type. They are created in initPresenter,
        // which must therefore run before this method.
        mRequest.room_id = room_id;
        mRequest.type = type;

        mQuitRequest.room_id = room_id;
        mQuitRequest.type = type;
    }

    @Override
    protected void initEvent() {
        // Back presses are routed through this same click when the button is enabled, so both
        // paths show the quit dialog.
        img_pk_master_cutout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitDialog();
            }
        });
    }

    /**
     * The dialog is built once and reused. The labels are swapped: the confirm text sits on the
     * cancel button and the cancel text on the ok button. Only the cancel listener is registered,
     * and confirming arrives as onClickCancle with tag "quit".
     */
    private void showQuitDialog() {
        if (mQuitDialog == null) {
            mQuitDialog = new DialogFragmentWithConfirm();
            mQuitDialog.setCancel("确定");
            mQuitDialog.setOk("取消");
            mQuitDialog.setMessage("是否确定退出挑战?");
            mQuitDialog.setOnClickCancleListener(this);
            mQuitDialog.setTag("quit");
        }

        DialogHelp.showSpecifiedFragmentDialog(mQuitDialog, fragmentManager, "quit");
    }

    @Override
    protected void initView() {
        super.initView();
        if (mLoginInfo == null) {
            return;
        }
        tv_pkmaster_game_minename.setText(mLoginInfo.name);
        tv_pkmaster_game_othername.setText(mFriendName);
        // Posting delays the measurement until after layout, when position and size are known.
        // Example: an icon at (100, 400), 60 by 60, gives a center of (130, 430).
        im_pk_game_left_attack.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                im_pk_game_left_attack.getLocationOnScreen(location);
                leftWidth = im_pk_game_left_attack.getWidth();
                leftHeight = im_pk_game_left_attack.getHeight();
                leftAttackLocation[0] = location[0] + leftWidth / 2;
                leftAttackLocation[1] = location[1] + leftHeight / 2;
            }
        });
        im_pk_game_right_attack.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                im_pk_game_right_attack.getLocationOnScreen(location);
                rightWidth = im_pk_game_right_attack.getWidth();
                rightHeight = im_pk_game_right_attack.getHeight();
                rightAttackLocation[0] = location[0] + rightWidth / 2;
                rightAttackLocation[1] = location[1] + rightHeight / 2;
            }
        });

        // Each bar is handed the text view it updates with its attack number.
        pg_pk_master_mine.setAttackTextView(tv_pk_master_left_attacknum);
        pg_pk_master_rival.setAttackTextView(tv_pk_master_right_attacknum);
        // Two chained 500 ms delays. The first starts the prepare animation and both person
        // animations; the second stops the prepare animation, hides it and adds the question-0
        // fragment. practiceBeanArrayList must hold at least one question, and the views'
        // drawables must be AnimationDrawables, or the casts fail.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                prepareAnimationDrawable = (AnimationDrawable) im_pk_game_prepare.getDrawable();
                prepareAnimationDrawable.start();
                leftPAnimationDrawable = (AnimationDrawable) im_pk_game_left_person.getBackground();
                leftPAnimationDrawable.start();
                rightPAnimationDrawable = (AnimationDrawable) im_pk_game_right_person.getBackground();
                rightPAnimationDrawable.start();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prepareAnimationDrawable.stop();
                        im_pk_game_prepare.setVisibility(View.INVISIBLE);
                        PkMasterListenMusicFragment fragment = new PkMasterListenMusicFragment();
                        BasePkMasterFragment pkMasterFragment = BasePkMasterFragment.newInstance(fragment, practiceBeanArrayList.get(0), 0);
                        fragmentManager.beginTransaction().add(R.id.content, pkMasterFragment).commitAllowingStateLoss();
                        mBasePkMasterFragment = pkMasterFragment;
                    }
                }, 500);
            }
        }, 500);
    }

    /**
     * Sorts the question type keys ascending. Each type's subgroups are merged by
     * generateIntegrate, and the beans are appended in the TreeMap's key order with a running
     * index. Example: type 1 with group 1 holding two beans and group 3 holding three gives
     * indexes 0 and 1, then 2, 3 and 4.
     */
    private void setupData() {
        Integer[] types = data.questions.keySet().toArray(new Integer[0]);
        Arrays.sort(types, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs - rhs;
            }
        });

        int pos = 0;
        for (Integer type : types) {
            LinkedHashMap<Integer, ArrayList<PracticeBean>> oneTypePractiveBen = data.questions.get(type);
            TreeMap<Integer, ArrayList<PracticeBean>> generateIntegrate = generateIntegrate(oneTypePractiveBen);
            for (Map.Entry<Integer, ArrayList<PracticeBean>> entry : generateIntegrate.entrySet()) {
                ArrayList<PracticeBean> value = entry.getValue();
                int valueSize = value.size();
                for (int i = 0; i < valueSize; i++) {
                    PracticeBean bean = value.get(i);
                    practiceBeanArrayList.add(bean);
                    // The index written into each bean equals its position in
                    // practiceBeanArrayList.
                    value.get(i).index = pos + i;
                }
                pos = pos + valueSize;
            }
        }
    }

    /**
     * The first time a key appears, the beans are copied into a new list, so the caller's list is
     * never the one stored or appended to. Later calls for the same key append to that copy.
     */
    private void putArray(TreeMap<Integer, ArrayList<PracticeBean>> integragte, Integer key, ArrayList<PracticeBean> value) {
        ArrayList<PracticeBean> leftList = integragte.get(key);
        if (leftList == null) {
            ArrayList<PracticeBean> childList = new ArrayList<>();
            childList.addAll(value);
            integragte.put(key, childList);
        } else {
            leftList.addAll(value);
        }
    }

    /**
     * 把关联关系的整合到一起
     */
    private TreeMap<Integer, ArrayList<PracticeBean>> generateIntegrate(LinkedHashMap<Integer, ArrayList<PracticeBean>> oneTypePractiveBen) {
        // Subgroup keys 3 to 7 are merged under 3 and keys 8 and 9 under 8. Keys 1, 2, 10 and 11
        // keep their own bucket, and any other key is dropped. Example: {4:[a], 3:[b], 9:[c]}
        // becomes {3:[a,b], 8:[c]}; inside a merged bucket the order follows the source map's
        // iteration order.
        TreeMap<Integer, ArrayList<PracticeBean>> integragte = new TreeMap<>();
        for (Integer key : oneTypePractiveBen.keySet()) {
            switch (key) {
                case 1:
                    putArray(integragte, key, oneTypePractiveBen.get(key));
                    break;
                case 2:
                    putArray(integragte, key, oneTypePractiveBen.get(key));
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    putArray(integragte, 3, oneTypePractiveBen.get(key));
                    break;
                case 8:
                case 9:
                    putArray(integragte, 8, oneTypePractiveBen.get(key));
                    break;
                case 10:
                    putArray(integragte, key, oneTypePractiveBen.get(key));
                    break;
                case 11:
                    putArray(integragte, key, oneTypePractiveBen.get(key));
                    break;
                default:
                    break;
            }
        }
        return integragte;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pkmaster_game);
    }

    @Override
    public void initPresenter() {
        // The request objects are created here because initData writes room_id and type into them.
        mIPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        mRequest = new PkMasterUploadAnwRequest();
        mPresenter = new PkMasterUploadAnwPresenterImpl(this);

        mQuitRequest = new PkMasterQuitRequest();
        mQuitPresenter = new PkMasterQuitPresenterImpl(this);
    }

    private void setSystemBarHide() {
        // Hides the system bars through a fixed flag value on the root layout.
        fl_pk_master_layout.setSystemUiVisibility(4871);
    }

    /**
     * Set once the server accepts the quit. gotoPkMasterClearing checks it so a finished battle
     * does not open the clearing screen.
     */
    private boolean isfinish;
    /**
     * The Handler is the main dispatcher for audio-completion messages. Codes 111, 411, 511, 611
     * and 711 do nothing, 211 and 311 and also 1311 and 1511 ask the fragment to check its
     * background file, and 1411 sets state 31 and requeues as 411. Every message first reads the
     * bean at currItem, so currItem must be a valid index.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
            switch (msg.what) {
                case 111:
                case 411:
                case 511:
                case 611:
                case 711:
                    break;
                case 211:
                case 311:
                    mainAudio();
                    break;
                case 811: //单选/完形填空背景音播放完成
                    singleBgEnd();
                    break;
                case 911:
                    waitFiveAudio();
                    break;
                case 1011:
                    mBasePkMasterFragment.resetRecycleViewItemStatus();
                    break;
                case 1111:
                    mBasePkMasterFragment.performanceDoneUI();
                    break;
                case 1311:
                    mBasePkMasterFragment.checkIfBackGroundFileExist();
                    break;
                case 1411:
                    currState = 31;
                    mHandler.obtainMessage(411).sendToTarget();
                    break;
                case 1511:
                    mBasePkMasterFragment.checkIfBackGroundFileExist();
                    break;
            }
        }
    };
    /**
     * Runs 10 s after a question-change event. It uploads the answer; for a robot match it draws a
     * random score, for example index 2 of {"0","10","8","5"} giving "8", and adds it to the robot
     * total shown on the rival bar. An unanswered question counts as a wrong option. When another
     * question follows, the next fragment is added after 500 ms. After the last question nothing
     * more happens here, and clearing waits on the upload callback.
     */
    private Runnable changeFragmentRunnable = new Runnable() {
        @Override
        public void run() {
            // isEnd becomes true when the answered count reaches the question count, for example
            // indexAnsw 10 of 10. The upload result then leads to the clearing screen.
            if (indexAnsw == practiceBeanArrayList.size()) {
                isEnd = true;
            }
            mRequest.sort = indexAnsw;
            mRequest.used_time = useTime;
            mRequest.answer = answStr;
            mPresenter.pkMasterUploadAnw(mRequest);
            if (isRobot) {
                Random random = new Random();
                int randomIndex = random.nextInt(scoreRand);
                String score = scorePond[randomIndex];
                machScore.add(score);
                machCurrentScore += Integer.parseInt(score);
                machInviteScore(machCurrentScore);
            }
            if (!mBasePkMasterFragment.isSelected()) {
                optionSelected(new PkMasterOptionSelectedEvent(false));
            }
            // Example: with 10 questions, currentIndex 8 moves on to index 9, while currentIndex 9
            // stops here.
            if (currentIndex + 1 < practiceBeanArrayList.size()) {
                startCommonAnim();
                fragmentManager.beginTransaction().remove(mBasePkMasterFragment).commitAllowingStateLoss();
                im_pk_game_prepare.setVisibility(View.VISIBLE);
                im_pk_game_cut_time.setVisibility(View.INVISIBLE);
                if (cutTimeDrawable!=null&&cutTimeDrawable.isRunning()){
                    cutTimeDrawable.stop();
                }
                // The prepare drawable is fetched the first time it is needed and reused after
                // that.
                if (prepareAnimationDrawable != null) {
                    prepareAnimationDrawable.start();
                } else if (prepareAnimationDrawable == null) {
                    prepareAnimationDrawable = (AnimationDrawable) im_pk_game_prepare.getDrawable();
                    prepareAnimationDrawable.start();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prepareAnimationDrawable.stop();
                        im_pk_game_prepare.setVisibility(View.INVISIBLE);
                        PkMasterListenMusicFragment fragment = new PkMasterListenMusicFragment();
                        BasePkMasterFragment pkMasterFragment = BasePkMasterFragment.newInstance(fragment, practiceBeanArrayList.get(currentIndex + 1), currentIndex + 1);
                        fragmentManager.beginTransaction().add(R.id.content, pkMasterFragment).commitAllowingStateLoss();

                        mBasePkMasterFragment = pkMasterFragment;
                        // currItem advances only after the new fragment is added, so Handler
                        // messages during the 500 ms gap still read the previous question.
                        currItem = currentIndex + 1;
                    }
                }, 500);
            }
        }
    };
    private boolean isEnd;
    int leftWidth;
    int leftHeight;
    int rightWidth;
    int rightHeight;
    private PkMasterUploadAnwPresenterImpl mPresenter;
    private PkMasterUploadAnwRequest mRequest;
    private PkMasterQuitRequest mQuitRequest;


    /**
     * Sends 911 so waitFiveAudio runs on the Handler's thread, not the caller's.
     */
    public void waitCallback() {
        mHandler.obtainMessage(911).sendToTarget();
    }

    private void mainAudio() {
        mBasePkMasterFragment.checkIfBackGroundFileExist();
    }


    /**
     * Loads the downloaded file, updates the fragment, and stops with a toast if the service
     * produced no player. Otherwise completion goes through onCompletionCallback, and playback
     * starts only if canPlayAudio is still true.
     */
    public void realMainAudio(String path) {
        initMediaPlayer(path);
        mBasePkMasterFragment.realMainAudioUI();
        if (mTestingService.getmMediaPlayer() == null) {
            showToast("音频加载失败");
            return;
        }
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    private void canStartPlay() {
        if (canPlayAudio) {
            isAudioPlayDone = false;
            mTestingService.getmMediaPlayer().start();
        }
    }

    /**
     * Sets state 21 before loading the built-in clip. Its completion listener sends 211 directly,
     * not through onCompletionCallback, and the Handler maps 211 to mainAudio.
     */
    private void firstPassAudio() {
        currState = 21;
        initMediaPlayer(R.raw.first_pass_femail);
        mBasePkMasterFragment.firstPassAudioUI();
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.obtainMessage(211).sendToTarget();
            }
        });
        canStartPlay();
    }

    /**
     * 准备时间的兼容
     */
    private void waitFiveAudio() {
        PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
        if (StringUtils.isSingleFragment(practiceBean)) {
            currState = 81;
            mBasePkMasterFragment.checkIfBackGroundFileExist();
        } else if (StringUtils.isLigature(practiceBean)) {
        } else {
            firstPassAudio();
        }
    }

    /**
     * Reached from message 811, which is sent when audio finishes in state 81.
     */
    private void singleBgEnd() {
        mBasePkMasterFragment.endExamUI();
    }


    // 根据当前状态把音频播放完成转成对应的消息
    private void onCompletionCallback(MediaPlayer mp) {
        MediaUtils.release(mp);
        switch (currState) {
            case 11:
                canPlayAudio = true;
                mHandler.obtainMessage(111).sendToTarget();
                break;
            case 21:
            case 31:
                mHandler.obtainMessage(411).sendToTarget();
                break;
            case 51:
                mHandler.obtainMessage(511).sendToTarget();
                break;
            case 61:
                mHandler.obtainMessage(611).sendToTarget();
                break;
            case 71:
                mHandler.obtainMessage(711).sendToTarget();
                break;
            case 81:
                mHandler.obtainMessage(811).sendToTarget();
                break;
            case 101:
                mHandler.obtainMessage(1011).sendToTarget();
                break;
            case 111:
                mHandler.obtainMessage(1111).sendToTarget();
                break;
            case 131:
                mHandler.obtainMessage(611).sendToTarget();
                break;
            case 151:
                mHandler.obtainMessage(611).sendToTarget();
                break;
            case 161:
                mHandler.obtainMessage(1611).sendToTarget();
                break;
        }
    }


    /**
     * Removes queued messages by code only. Posted Runnables are not affected, which is why
     * onDestroy removes changeFragmentRunnable separately.
     */
    public void removeCallbacksAndMessages() {
        mHandler.removeMessages(2000);
        mHandler.removeMessages(611);
        mHandler.removeMessages(211);
        mHandler.removeMessages(311);
        mHandler.removeMessages(111);
        mHandler.removeMessages(711);
        mHandler.removeMessages(411);
        mHandler.removeMessages(811);
        mHandler.removeMessages(511);
        mHandler.removeMessages(1011);
        mHandler.removeMessages(911);
        mHandler.removeMessages(1111);
        mHandler.removeMessages(1311);
        mHandler.removeMessages(1411);
        mHandler.removeMessages(1511);
        mHandler.removeMessages(1611);
        mHandler.removeMessages(1211);
    }

    /**
     * Ignored in state 101, and ignored when the finished url is not the current tag's, so a late,
     * stale download cannot start playback. It plays only while canPlayAudio is true, using the
     * file name derived from the returned name.
     */
    @Override
    public void downloadMp3Callback(String name, Object baseTag) {
        if (currState == 101) {
            return;
        }
        SingTag singTag = (SingTag) baseTag;
        if (!singTag.url.equals(currTag.url)) {
            return;
        }
        if (canPlayAudio) {
            String httpFileName = StringUtils.getHttpFileName(name);//加载出来的音频文件
            realMainAudio(httpFileName);
        }
    }

    @Override
    public void downloadMp3ErrorCallback(Object o) {
        BaseTag baseTag = (BaseTag) o;
        deleteDownloadedFile(baseTag);
        mBasePkMasterFragment.downloadFailUI(baseTag.url);
    }

    /**
     * Copies each animated ARGB value into the answer-state strip's background.
     */
    private ValueAnimator.AnimatorUpdateListener onColorAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int color = (int) animation.getAnimatedValue();
            lin_pk_master_answer_state.setBackgroundColor(color);
        }
    };

    /**
     * 背景动画
     */
    public void answerBgAnim(boolean state) {
        if (state) {
            colorAnim = ObjectAnimator.ofInt(new int[]{Color.parseColor("#246598"), Color.parseColor("#23BC6B"),
                    Color.parseColor("#246598")});
        } else {
            colorAnim = ObjectAnimator.ofInt(new int[]{Color.parseColor("#246598"), Color.parseColor("#F94A3D"),
                    Color.parseColor("#246598")});
        }
        colorAnim.addUpdateListener(onColorAnimUpdateListener);
        colorAnim.setDuration(560);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setStartDelay(40);
        colorAnim.start();
    }

    /**
     * Reached as an event-bus subscriber, and called directly by changeFragmentRunnable with false
     * for an unanswered question. True plays the left side's success frames, the right side's
     * error frames and a note flying left to right; false does the mirror.
     */
    @Subscribe
    public void optionSelected(PkMasterOptionSelectedEvent event) {
        if (event.state) {
            answerBgAnim(true);
            getOption();
            attackNoteAnim(true);
        } else {
            answerBgAnim(false);
            missOption();
            attackNoteAnim(false);
        }
    }

    /**
     * Both drawables are looked up by name in the skin resources under the skin package. Each is
     * cast to AnimationDrawable, so the skin must supply animation lists under these names.
     */
    private void getOption() {
        int leftPerson_right = SkinResourcess.getInstance()
                .getSkinResources()
                .getIdentifier("pk_master_left_person_right_gif", "drawable",
                        "com.oreo.feng.skinapp");
        Drawable leftRightDrawable = SkinResourcess.getInstance()
                .getSkinResources().getDrawable(leftPerson_right);
        im_pk_game_left_person.setBackground(leftRightDrawable);
        leftPAnimationDrawable = (AnimationDrawable) im_pk_game_left_person.getBackground();
        leftPAnimationDrawable.start();
        int rightPerson = SkinResourcess.getInstance()
                .getSkinResources()
                .getIdentifier("pk_master_right_person_error_gif", "drawable",
                        "com.oreo.feng.skinapp");
        Drawable rightDrawable = SkinResourcess.getInstance()
                .getSkinResources().getDrawable(rightPerson);
        im_pk_game_right_person.setBackground(rightDrawable);
        rightPAnimationDrawable = (AnimationDrawable) im_pk_game_right_person.getBackground();
        rightPAnimationDrawable.start();
    }

    /**
     * Mirror of getOption: error frames for the left person and success frames for the right.
     */
    private void missOption() {
        int leftPerson = SkinResourcess.getInstance()
                .getSkinResources()
                .getIdentifier("pk_master_left_person_error_gif", "drawable",
                        "com.oreo.feng.skinapp");
        Drawable leftDrawable = SkinResourcess.getInstance()
                .getSkinResources().getDrawable(leftPerson);
        im_pk_game_left_person.setBackground(leftDrawable);
        leftPAnimationDrawable = (AnimationDrawable) im_pk_game_left_person.getBackground();
        leftPAnimationDrawable.start();
        int rightPerson_right = SkinResourcess.getInstance()
                .getSkinResources()
                .getIdentifier("pk_master_right_person_right_gif", "drawable",
                        "com.oreo.feng.skinapp");
        Drawable rightDrawable = SkinResourcess.getInstance()
                .getSkinResources().getDrawable(rightPerson_right);
        im_pk_game_right_person.setBackground(rightDrawable);
        rightPAnimationDrawable = (AnimationDrawable) im_pk_game_right_person.getBackground();
        rightPAnimationDrawable.start();
    }

    /**
     * Kept in a field so the delayed hide in attackShow acts on the view that was shown.
     */
    ImageView attackView;

    /**
     * 1左边，2右边
     */
    private void attackShow(int state) {
        switch (state) {
            case 1:
                attackView = im_pk_game_left_attack;
                break;
            case 2:
                attackView = im_pk_game_right_attack;
                break;
        }
        if (attackView != null) {
            attackView.setVisibility(View.VISIBLE);
            attackAnimationDrawable = (AnimationDrawable) attackView.getDrawable();
            attackAnimationDrawable.start();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    attackView.setVisibility(View.GONE);
                }
            }, 240);
        }
    }

    /**
     * Moves the note across in five x keyframes. Example: left x 130 and right x 530 give
     * differValue 400 and step 100, so x runs 130, 230, 330, 430, then 530 minus 12 dp. y wobbles
     * by plus or minus 20 px around the start before landing. Both arrays must have been filled by
     * initView's measurement first.
     */
    private void attackNoteAnim(boolean state) {
        ObjectAnimator animatorX = new ObjectAnimator();
        ObjectAnimator animatorY = new ObjectAnimator();
        int differValue = rightAttackLocation[0] - leftAttackLocation[0];
        int valuea = (differValue) / 4;
        if (state) {
            animatorX = ObjectAnimator.ofFloat(im_pk_master_attack_note,
                    "translationX", leftAttackLocation[0], leftAttackLocation[0] + valuea, leftAttackLocation[0] + valuea * 2,
                    leftAttackLocation[0] + valuea * 3,
                    rightAttackLocation[0] - DisplayUtil.dp2px(PKMasterGameActivity.this, 12));
            animatorY = ObjectAnimator.ofFloat(im_pk_master_attack_note,
                    "translationY", leftAttackLocation[1],
                    leftAttackLocation[1] + 20,
                    leftAttackLocation[1] - 20,
                    leftAttackLocation[1] + 20,
                    rightAttackLocation[1]);
        } else {
            animatorX = ObjectAnimator.ofFloat(im_pk_master_attack_note,
                    "translationX", rightAttackLocation[0] - DisplayUtil.dp2px(PKMasterGameActivity.this, 12),
                    rightAttackLocation[0] - valuea,
                    rightAttackLocation[0] - valuea * 2,
                    rightAttackLocation[0] - valuea * 3,
                    leftAttackLocation[0] - DisplayUtil.dp2px(PKMasterGameActivity.this, 12));
            animatorY = ObjectAnimator.ofFloat(im_pk_master_attack_note,
                    "translationY", rightAttackLocation[1],
                    rightAttackLocation[1] + 20,
                    rightAttackLocation[1] - 20,
                    rightAttackLocation[1] + 20,
                    leftAttackLocation[1]);
        }
        if (state) {
            // The receiving person shakes: over 100 ms a CycleInterpolator of 0.5 goes out to plus
            // or minus 10 px and back. It starts at 540 ms, near the end of the 640 ms flight.
            personAttackAnimator = ObjectAnimator.ofFloat(im_pk_game_right_person, "translationX", 10.0f);
        } else {
            personAttackAnimator = ObjectAnimator.ofFloat(im_pk_game_left_person, "translationX", -10.0f);
        }
        personAttackAnimator.setDuration(100);
        personAttackAnimator.setInterpolator(new CycleInterpolator(0.5f));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                personAttackAnimator.start();
            }
        }, 540);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(640);
        im_pk_master_attack_note.setVisibility(View.VISIBLE);
        animatorSet.start();
        // The listener is attached after start(); that still works because the end callback comes
        // later on the animation thread. On end the note is hidden and the attack icon is shown on
        // the receiving side, right for true and left for false.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                im_pk_master_attack_note.setVisibility(View.GONE);
                if (state) {
                    attackShow(2);
                } else {
                    attackShow(1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Sets isfinish as well as finishing, so a clearing runnable that is already scheduled does
     * not open the result screen. On a non-zero code the activity stays and shows the server
     * message.
     */
    @Override
    public void pkMasterQuitGameCallback(PkMasterQuitRespose pkMasterQuitRespose) {
        if (pkMasterQuitRespose.code == 0) {
            finish();
            isfinish = true;
        } else {
            showErrorToast(pkMasterQuitRespose.msg);
        }
    }

    /**
     * Puts both persons back on their normal animation between questions. changeFragmentRunnable
     * calls it before showing the prepare animation.
     */
    private void startCommonAnim() {
        int leftPerson = SkinResourcess.getInstance()
                .getSkinResources()
                .getIdentifier("pk_master_left_person_normal_gif", "drawable",
                        "com.oreo.feng.skinapp");
        Drawable leftDrawable = SkinResourcess.getInstance()
                .getSkinResources().getDrawable(leftPerson);
        im_pk_game_left_person.setBackground(leftDrawable);
        leftPAnimationDrawable = (AnimationDrawable) im_pk_game_left_person.getBackground();
        leftPAnimationDrawable.start();
        int rightPerson = SkinResourcess.getInstance()
                .getSkinResources()
                .getIdentifier("pk_master_right_person_normal_gif", "drawable",
                        "com.oreo.feng.skinapp");
        Drawable rightDrawable = SkinResourcess.getInstance()
                .getSkinResources().getDrawable(rightPerson);
        im_pk_game_right_person.setBackground(rightDrawable);
        rightPAnimationDrawable = (AnimationDrawable) im_pk_game_right_person.getBackground();
        rightPAnimationDrawable.start();
    }


    /**
     * Records which question ended, starts the countdown animation and runs changeFragmentRunnable
     * after 10000 ms.
     */
    @Subscribe
    public void changeFragment(PkMasterChangeEvent event) {
        currentIndex = event.index;
        showCutTimeAnim();
        mHandler.postDelayed(changeFragmentRunnable, 10000);
    }

    /**
     * Applies the opponent's total only when it is positive and belongs to this room, so scores
     * from other rooms are ignored.
     */
    @Subscribe
    public void inviteScore(InviteScoreEvent event) {
        InviteScoreBean inviteScoreBean = JsonUtils.deserialize(event.josnString, InviteScoreBean.class);
        if (inviteScoreBean.sum_attack_val > 0 && inviteScoreBean.getRoom_id() == room_id) {
            pg_pk_master_rival.setAttackAdd(inviteScoreBean.sum_attack_val);
        }
    }

    /**
     * Receives the robot's running total, the same cumulative form as sum_attack_val in
     * inviteScore, and ignores zero.
     */
    public void machInviteScore(int sum_attack_val) {
        if (sum_attack_val > 0) {
            pg_pk_master_rival.setAttackAdd(sum_attack_val);
        }
    }

    /**
     * On success it resets the per-question answer state and adds a positive now_attack_val to the
     * player's bar. Both branches call gotoPkMasterClearing, which acts only once the last
     * question has been sent.
     */
    @Override
    public void pkMasterUploadCallback(PkMasterUploadAnwRespose pkedUploadAnwRespose) {
        if (pkedUploadAnwRespose.code == 0) {
            useTime = 0;
            answStr = "";
            PkMasterUploadAnwRespose.answBean data = pkedUploadAnwRespose.data;
            if (data.now_attack_val > 0) {
                pg_pk_master_mine.setAttackAdd(data.now_attack_val);
            }
            gotoPkMasterClearing();
        } else {
            gotoPkMasterClearing();
        }
    }

    /**
     * A failed upload of the last question opens the retry dialog. Earlier failures only show the
     * network error message and the game goes on.
     */
    @Override
    public void pkMasterUploadError() {
        if (isEnd) {
            netErrorDialogShow();
        } else {
            hideProgressFailure(getResources().getString(R.string.net_error));
        }
    }

    /**
     * Built once and not cancelable, so the player must choose. The cancel slot, labeled retry,
     * resends the same mRequest; the ok slot, labeled exit, finishes the activity.
     */
    private void netErrorDialogShow() {
        if (mNetErrorDialog == null) {
            mNetErrorDialog = new DialogFragmentWithConfirm();
            mNetErrorDialog.setCancel("重试");
            mNetErrorDialog.setOk("退出");
            mNetErrorDialog.setMessage("答案上传失败!");
            mNetErrorDialog.setOnClickCancleListener(this);
            mNetErrorDialog.setOnClickOkListener(this);
            mNetErrorDialog.setTag("net");
            mNetErrorDialog.setCancelable(false);
        }

        DialogHelp.showPkMasterNetFragmentDialog(mNetErrorDialog, fragmentManager, "net");
    }

    /**
     * Waits 1 s, then opens the clearing screen with the opponent name, type and room. For robot
     * matches it also passes the per-question robot scores, and then closes this activity.
     */
    private void gotoPkMasterClearing() {
        if (isEnd && !isfinish) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("other_name", mFriendName);
                    mBundle.putInt("type", type);
                    mBundle.putInt("roomId", room_id);
                    if (isRobot){
                        mBundle.putBoolean("isRobot",true);
                        mBundle.putStringArrayList("robotSocre",machScore);
                    }else{
                        mBundle.putBoolean("isRobot",false);
                    }
                    toActivity(PKMasterClearingActivity.class, mBundle);
                    PKMasterGameActivity.this.finish();
                }
            }, 1000);
        }
    }

    /**
     * Drops queued messages and the pending question change so nothing touches views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeCallbacksAndMessages();
        mHandler.removeCallbacks(changeFragmentRunnable);
        machScore = null;
    }

    /**
     * Tag "quit" with a network sends the quit request and leaves finishing to
     * pkMasterQuitGameCallback; without a network it finishes at once. Tag "net" resends the last
     * upload request unchanged.
     */
    @Override
    public void onClickCancle(String tag) {
        switch (tag) {
            case "quit":
                if (NetUtils.isNetworkConnected(this)) {
                    mQuitPresenter.pkMasterQiutGame(mQuitRequest);
                } else {
                    finish();
                }
                break;
            case "net":
                mPresenter.pkMasterUploadAnw(mRequest);
                break;
        }
    }

    /**
     * Only the network dialog registers this listener, so any tag here means exit.
     */
    @Override
    public void onCLickOk(String tag) {
        finish();
    }

    /**
     * The default back behavior is never called: back either acts as the exit button or, when that
     * button is disabled, does nothing.
     */
    @Override
    public void onBackPressed() {
        if (img_pk_master_cutout.isEnabled()) {
            img_pk_master_cutout.performClick();
        }
    }

    @Override
    public void loadMp3Callback(DownloadBean downloadBean, String errMsg) {
    }

    /**
     * Starts the countdown frames shown while a question is open. changeFragmentRunnable hides the
     * view and stops them.
     */
    private void showCutTimeAnim(){
        im_pk_game_cut_time.setVisibility(View.VISIBLE);
        cutTimeDrawable = (AnimationDrawable) im_pk_game_cut_time.getDrawable();
        cutTimeDrawable.start();
    }

}
