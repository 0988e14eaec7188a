/*
 * Shows the end-of-round screen of the piano tile game and sends the round to the server. initData
 * reads the music bean, gid, num and used_time from the intent's "bundle" extra, loads this user's
 * stored record for the song from the local database and asks the presenter for the result.
 * getPlayPainoResultCallBack merges the server's best score with the round's score and the stored
 * personal best, saves a new personal best and fills the score, rank and best-score views. The
 * share button draws an offscreen layout into a PNG on a worker thread, and the handler then hides
 * progress and opens the native share. Play-again asks for power in a confirm dialog before
 * restarting the game; iv_click posts a ReplayMusicEvent and closes instead.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.GameHonorEvent;
import com.renvovel.student.event.ReplayMusicEvent;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.pk.bean.PanioGameGradeBean;
import com.renvovel.student.modules.pk.bean.PanioGameResuleBean;
import com.renvovel.student.modules.pk.bean.PanioMusicBean;
import com.renvovel.student.modules.pk.presenter.GetPanioMusicResultPresenterImp;
import com.renvovel.student.modules.pk.view.IPlayPainoView;
import com.renvovel.student.modules.pk.vo.request.GetPanioMusicResultRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMusicResultResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * IPlayPainoView receives the presenter's result and error callbacks; the OK and cancel listeners
 * are wired to the power dialog.
 */
public class PainoEndActivity extends StudentBaseActivity implements IPlayPainoView, OnClickOkListener, OnClickCancleListener {
    /**
     * Used both as the dialog's own tag and as the fragment tag when the dialog is shown.
     */
    public static final String USEPOWER = "USEPOWER";
    /**
     * Set on the main thread before the worker thread starts, then read by generateShareBitmap and
     * by the handler.
     */
    private String fileName;
    @Bind(R.id.activity_paino_end)
    RelativeLayout activity_paino_end;
    @Bind(R.id.rl_paiming)
    RelativeLayout rl_paiming;
    @Bind(R.id.iv_click)
    SimpleDraweeView iv_click;
    @Bind(R.id.image_play_again)
    SimpleDraweeView image_play_again;
    @Bind(R.id.image_share)
    SimpleDraweeView image_share;
    @Bind(R.id.image_music)
    SimpleDraweeView image_music;
    @Bind(R.id.text_max_score)
    TextView text_max_score;
    @Bind(R.id.text_weishangbang)
    TextView text_weishangbang;
    @Bind(R.id.text_current_score)
    TextView text_current_score;
    @Bind(R.id.text_current_bill)
    TextView text_current_bill;
    @Bind(R.id.text_music_name)
    TextView text_music_name;
    /**
     * Row id is music_id + "_" + login user id; stays null when no row exists or the lookup
     * throws.
     */
    private PanioGameGradeBean his_gradeBean;////保存音乐成绩的里链数据；
    GetPanioMusicResultPresenterImp presenterImp;
    GetPanioMusicResultRequest resultRequest;
    PanioMusicBean panioMusicBean;//音乐对象
    int gid;////弹弹琴的id，主要用于再玩一局、分享的标识
    private DbUtils dbUtils;////本地保存弹弹琴游戏数据的数据库
    private String powerNeed;
    /**
     * Set in the result callback to the larger of this round's score and the server's best; handed
     * on by replay and play-again.
     */
    int max_score;////历史最高分
    int score;////暂时保存游戏最新分数
    /**
     * Zero or negative means the player is not ranked, and the rank block is hidden.
     */
    int mingci;////当前排名次数
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    /**
     * Any message it receives is taken as the image-saved signal; it hides progress and shares the
     * file at fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PainoEndActivity.this, fileName);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_paino_end is used right after super.onCreate, so the layout and view binding
        // must already be done by then.
        activity_paino_end.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();;
    }

    /**
     * 生成分享图片
     */
    private void generateShareBitmap() {
        // Inflated with no parent and never attached, so it has to be measured and laid out by
        // hand before drawing.
        View view = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        SpannableString sps=new SpannableString("我在星光音乐小课堂中，弹弹琴块中获得胜利，快来和我一起学习吧！！");
        // Spans cover character ranges 2 to 9 and 18 to 20 with exclusive ends; changing the text
        // means changing these indices.
        sps.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sps.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(sps);

        ((ImageView) view.findViewById(R.id.image_game_bg)).setBackgroundResource(R.mipmap.image_tata_share_bg);//设置背景图片

        ((TextView) view.findViewById(R.id.tv_my_rank)).setText("当前排名："+ mingci);//设置当前排名
        view.setDrawingCacheEnabled(true);////必须设置为true才能生效
        // EXACTLY specs force a 640 by 360 dp bitmap whatever the screen size; layout then places
        // the children so the drawing cache has content.
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            // On success, ImageUtils is handed the handler, which runs the share.
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, progress is hidden on the main thread and nothing is shared.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // The bitmap is recycled only below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    @Override
    protected void initEvent() {
        /**
         * 分享
         */
        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress stays visible until the handler or the failure path hides it.
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The current time in milliseconds gives each share its own file name
                        // under G.STORAGEPATH.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100L);
            }
        });

        /**再来一局     **/

        image_play_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirm dialog; power is deducted only in onCLickOk.
                usePower();

            }
        });
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike play-again, this path takes no power; it reports max_score on the bus and
                // closes.
                BusProvider.getBusInstance().post(new ReplayMusicEvent(max_score));
                finish();
            }
        });
    }

    /**
     * 设置字体颜色蓝色
     */
    private void setTextColorBlue(TextView textView) {
        // A vertical gradient from y 0 to 150 px; with REPEAT, text taller than 150 px repeats it.
        Shader textShader = new LinearGradient(0, 0, 0, 150, new int[]{Color.parseColor("#ff9dfeeb"), Color.parseColor("#ff297ddc")}, new float[]{0, 1}, Shader.TileMode.REPEAT);
        textView.getPaint().setShader(textShader);
    }

    /**
     * 设置字体颜色橘色
     */
    private void setTextColorOrange(TextView textView) {
        Shader textShader = new LinearGradient(0, 0, 0, 150, new int[]{Color.parseColor("#ffe760"), Color.parseColor("#de3029")}, new float[]{0, 1}, Shader.TileMode.REPEAT);
        textView.getPaint().setShader(textShader);
    }

    @Override
    protected void initData() {
        super.initData();
        // Kept as a string for the dialog text and parsed with Integer.parseInt in onCLickOk, so
        // it must be numeric.
        powerNeed=AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_qinjian.physical;
        dbUtils = DBUtil.initPANIOGAMEGRADE_DB(this);
        setTextColorBlue(text_current_score);
        setTextColorBlue(text_current_bill);
        setTextColorOrange(text_max_score);
        // A missing "bundle" extra or bean makes this line throw.
        panioMusicBean = (PanioMusicBean) getIntent().getBundleExtra("bundle").getSerializable("panioMusicBean");
        text_music_name.setText(panioMusicBean.getName());
         gid = getIntent().getBundleExtra("bundle").getInt("gid");

        // getInt returns 0 when the key is absent.
        int num = getIntent().getBundleExtra("bundle").getInt("num");
        int used_time = getIntent().getBundleExtra("bundle").getInt("used_time");
        try {
            // For example, music_id "12" and user id 7 give the row id "12_7".
            his_gradeBean = dbUtils.findById(PanioGameGradeBean.class, panioMusicBean.getMusic_id() + "_" + AppContext.getLoginUserId());
        } catch (DbException e) {
            e.printStackTrace();
        }
        showProgress(getResources().getString(R.string.waiting_moment));
        resultRequest = new GetPanioMusicResultRequest();
        resultRequest.gid = gid;
        resultRequest.num = num;
        resultRequest.used_time = used_time;
        // A music_id that is not numeric throws NumberFormatException here.
        resultRequest.music_id = Integer.parseInt(panioMusicBean.getMusic_id());
        presenterImp.getPanioMusicResultData(resultRequest);

        // Appends "_WxH.jpg" with both sides equal to 250 dp in pixels; if dp2px gives 500, the
        // suffix is "_500x500.jpg".
        image_music.setImageURI(Uri.parse(panioMusicBean.getImg_url() + "_" + DisplayUtil.dp2px(this, 250) + "x" + DisplayUtil.dp2px(this, 250) + ".jpg"));

    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paino_end);
    }

    @Override
    public void initPresenter() {
        presenterImp = new GetPanioMusicResultPresenterImp(this);
    }


    @Override
    public void getPlayPainoResultCallBack(GetPanioMusicResultResponse resultResponse) {
        PanioGameResuleBean bean = resultResponse.data;
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.getHonor_name())) {
                // An honor event is sent only when the server returns a non-empty honor name.
                sendEvent(new GameHonorEvent(bean.getHonor_name(), bean.getHonor_icon(), bean.getHonor_sub_id()));
            }
            int max_score1 = bean.getMax_score();
            int max_score2 = 0;
            score = bean.getScore();

            // Example: server best 80, score 90, stored best 85 gives max_score 90, and the stored
            // best becomes 90. With score 70, max_score is 80 and 85 stays stored.
            if (his_gradeBean != null) {
                max_score2 = his_gradeBean.getMusic_MY_MAX_SCORE();////历史个人最高分
                if (score >= max_score1) {
                    max_score = score;
                } else {
                    max_score = max_score1;
                }
                if (score > max_score2) {
                    his_gradeBean.setMusic_MY_MAX_SCORE(score);
                    try {
                        dbUtils.saveOrUpdate(his_gradeBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // First round for this song and user: the new row stores the server best and this
                // score, and is saved unconditionally.
                his_gradeBean = new PanioGameGradeBean();
                his_gradeBean.setId(panioMusicBean.getMusic_id() + "_" + AppContext.getLoginUserId());
                his_gradeBean.setMusic_TOTLE_MAX_SCORE(max_score1);
                his_gradeBean.setMusic_MY_MAX_SCORE(score);
                his_gradeBean.setMusic_NAME(panioMusicBean.getName());
                if (score >= max_score1) {
                    max_score = score;
                } else {
                    max_score = max_score1;
                }
                try {
                    dbUtils.saveOrUpdate(his_gradeBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // A rank of zero or less shows the not-ranked text in place of the rank block.
            if (bean.getNow_ranking() <= 0) {
                rl_paiming.setVisibility(View.GONE);
                text_weishangbang.setVisibility(View.VISIBLE);

            } else {
                rl_paiming.setVisibility(View.VISIBLE);
                text_weishangbang.setVisibility(View.GONE);

            }

            // The label shows max_score1 exactly as the server sent it.
            text_max_score.setText("历史最高分：" + max_score1);
            mingci = bean.getNow_ranking();
            text_current_bill.setText(mingci + "");
            text_current_score.setText("分数：" + score);


        }

    }

    @Override
    public void getPlayPainoResultError() {
        // On error the screen closes after 600 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 600);

    }

    /**
     * 将游戏成绩分享给好友
     * @param shareToFriendEvent
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent shareToFriendEvent) {
        // Sends one GameShareData holding gid and this round's score, serialised into a ChatBean,
        // to ForwardToAllActivity with fromType 1.
        Intent shareIntent = new Intent(this, ForwardToAllActivity.class);
        Bundle dataBundle = new Bundle();
        MsgData msgData = new MsgData();
        // The lower-bounded wildcard allows adding a GameShareData to msgData.datas.
        List<? super GameShareData> shareList = msgData.datas;
        shareList.add(new GameShareData("弹弹琴块", gid + "","我打击了"+score+"分,快来挑战我吧", "", ""));
        ChatBean chatBean = new ChatBean();
        //将对象转化为string类型
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getLoginUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        dataBundle.putParcelable("chatBean", chatBean);
        dataBundle.putInt("fromType", 1);
        shareIntent.putExtra("bundle", dataBundle);
        startActivity(shareIntent);
    }

    /**
     * 弹出消耗体力的确认框，确认后再玩一局
     */
    private void usePower() {
        // The title is only used when the dialog is first created; later calls reuse that dialog.
        setStartDialogFragment("每关需消耗" +powerNeed + "个", powerNeed, null, null);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);

    }

    /**
     * 开始游戏的dialogfragment
     *
     * @param title
     */
    private void setStartDialogFragment(String title, String powerNeed, String subtitle, String tips) {
        // Created once; on later calls the arguments are ignored.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(title, powerNeed);
            // Not cancelable, so the dialog closes only through its buttons.
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }

    }

    @Override
    public void onCLickOk(String tag) {
        // Deducts the power and restarts the game with the same music bean, carrying max_score as
        // a string, and gid; this screen then finishes.
        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
        Bundle bundle=new Bundle();
        // This changes the shared bean object before it is serialised into the bundle.
        panioMusicBean.setMax_score(max_score+"");
        bundle.putSerializable("panioMusicBean", panioMusicBean);
        bundle.putInt("gid",gid);
        toActivity(PlayPanioGameActivity.class,bundle);
        finish();

    }

    @Override
    public void onClickCancle(String tag) {

    }

}
