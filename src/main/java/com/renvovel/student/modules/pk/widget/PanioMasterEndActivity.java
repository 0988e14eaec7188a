/*
 * Shows the result screen after a piano game round. It uploads the round's piano id, score and
 * time, then fills in the piece name, best score, current score and ranking from the server reply.
 * initPresenter creates the request and presenter, initData reads the round from the intent's
 * "bundle" extra and sends the upload, and uploadPanioMasterGameResultCallback or
 * uploadPanioMasterGameResultError receives the outcome. From this screen the user can leave, open
 * the ranking list, render and share a score image, or spend power to replay the same piece with
 * the bpm and xmljson it was given.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.CustomToast;
import com.renvovel.student.event.GameHonorEvent;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.pk.presenter.PanioMasterGameUploadPresenterImpl;
import com.renvovel.student.modules.pk.view.UploadPanioMasterResultView;
import com.renvovel.student.modules.pk.vo.request.GetUploadPanioMasterGameResultRequest;
import com.renvovel.student.modules.pk.vo.response.GetUploadPanioMasterGameResultResponse;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;

public class PanioMasterEndActivity extends StudentBaseActivity implements UploadPanioMasterResultView {
    /**
     * Round data copied from the incoming bundle. bpm and xmljson are only passed on to
     * PainoActivity for a replay, while piano_id, used_time and my_score are also parsed as ints
     * for the upload.
     */
    String xmljson;
    String bpm;
    String piano_id;
    String piano_name;
    String used_time;
    String my_score;
    /**
     * mMingci holds now_ranking from the upload reply and is drawn into the share image. fileName
     * is set on the main thread before the share worker starts and is read back when sharing.
     * powerNeed is the replay cost, kept as a numeric string.
     */
    private String mMingci;
    private String fileName;
    private String powerNeed;

    @Bind(R.id.lin_panio_master_end)    LinearLayout parent;
    @Bind(R.id.img_paino_master_end_back)View img_paino_master_end_back;
    @Bind(R.id.tv_panio_master_end_name)TextView tv_panio_master_end_name;
    @Bind(R.id.tv_panio_master_end_topscore)TextView tv_panio_master_end_topscore;
    @Bind(R.id.tv_panio_master_end_curscore)TextView tv_panio_master_end_curscore;
    @Bind(R.id.tv_panio_master_end_rank)TextView tv_panio_master_end_rank;
    @Bind(R.id.img_panio_master_end_bill)ImageView img_panio_master_end_bill;
    @Bind(R.id.img_panio_master_end_share)ImageView img_panio_master_end_share;
    @Bind(R.id.img_panio_master_play_again)ImageView img_panio_master_play_again;
    @Bind(R.id.tv_panio_master_tili)TextView tv_panio_master_tili;
    @Bind(R.id.tv_panio_master_tili_anim)TextView tv_panio_master_tili_anim;
    @Bind(R.id.lin_tili_anim)LinearLayout ll_animation;
    @Bind(R.id.ll_panio_master_end_hasscore)LinearLayout ll_panio_master_end_hasscore;
    @Bind(R.id.ll_panio_master_end_noscore)LinearLayout ll_panio_master_end_noscore;

    /**
     * power_toast is created once in initView and reused. It is cancelled in onPause so it does
     * not linger after the screen leaves the foreground.
     */
    private Toast power_toast;
    private PanioMasterGameUploadPresenterImpl mPresenter;
    private GetUploadPanioMasterGameResultRequest mRequest;

    /**
     * Read from Build in onCreate and compared again in hideSystemBar to skip the full-screen
     * setup for one device.
     */
    private String model;
    private String manufacturer;

    @Override
    protected void initView() {
        super.initView();
        power_toast = CustomToast.getToast(this,"体力不足哟!");
        // Both the fixed cost label and the label that animates away show the cost with a minus
        // sign, e.g. "-5" when powerNeed is "5".
        tv_panio_master_tili.setText("-"+powerNeed);
        tv_panio_master_tili_anim.setText("-"+powerNeed);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a network the upload cannot go out, so the screen shows an error and closes
        // before reading the bundle or calling the presenter.
        if (!NetUtils.isNetworkConnected(this)){
            com.renvovel.student.utils.Toast.makeTextError(this,getResources().getString(R.string.net_error), android.widget.Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A missing piano_id, my_score or used_time leaves null here, which Integer.parseInt below
        // rejects with a NumberFormatException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        bpm = bundle.getString("bpm");
        xmljson = bundle.getString("xmljson");
        piano_id = bundle.getString("piano_id");
        piano_name = bundle.getString("panioName");
        used_time = bundle.getString("used_time");

        my_score = bundle.getString("my_score");
        // The replay cost is read from the shared config in AppContext each time initData runs,
        // then used in the replay check.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_gangqin.physical;

        showProgress(false,getResources().getString(R.string.waiting_moment));
        // mRequest and mPresenter are only assigned in initPresenter, so that method must have run
        // before this point. All three values must be decimal integer strings, e.g. "87" becomes
        // 87.
        mRequest.piano_id = Integer.parseInt(piano_id);
        mRequest.score = Integer.parseInt(my_score);
        mRequest.used_time = Integer.parseInt(used_time);
        mPresenter.uploadPanioMasterGameResult(mRequest);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are set before super.onCreate because requestWindowFeature has to be
        // called before any content is attached to the window.
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        // For the GT-N7100 by samsung, the empty branch leaves the default window. Every other
        // device gets no title, full-screen flags, a black background and hidden navigation.
        if(!StringUtils.isEmpty(model) && !StringUtils.isEmpty(manufacturer)
                && model.equals("GT-N7100") && manufacturer.equals("samsung")) {

        } else {
            // 设置全屏

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window _window = getWindow();
            _window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
            WindowManager.LayoutParams params = _window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            _window.setAttributes(params);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**游戏全屏沉浸模式**/
        hideSystemBar();
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(power_toast != null){

            power_toast.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        parent.setVisibility(View.INVISIBLE);
    }

    private void hideSystemBar(){

        if(!StringUtils.isEmpty(model) && !StringUtils.isEmpty(manufacturer)
                && model.equals("GT-N7100") && manufacturer.equals("samsung")) {
        }else{
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again.
            // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the layout sized as if the bars were
            // gone.
            parent.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_panio_master_end);
    }

    @OnClick({R.id.img_paino_master_end_back, R.id.img_panio_master_end_bill,
            R.id.img_panio_master_end_share, R.id.img_panio_master_play_again})
    public void viewOnClick(View v){

        // All four bound clicks arrive here and are told apart by view id.
        switch (v.getId()){

            case R.id.img_paino_master_end_back://返回
                finish();
                break;

            case R.id.img_panio_master_end_bill://排行榜

                // The ranking screen gets the piece id and the name, which may already have been
                // replaced by music_name from the upload reply.
                Bundle b = new Bundle();
                b.putString("panioId",piano_id);
                b.putString("panioName",piano_name);
                toActivity(PanioMasterBillActivity.class,b);
                break;

            case R.id.img_panio_master_end_share://分享好友圈

                showProgress("正在生成图片，请稍后...");
                // The work is posted 100 ms later instead of running inline, so the main thread
                // first returns to its looper and can draw the progress UI. The bitmap is then
                // built on a new thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A millisecond timestamp gives each share its own file under
                        // G.STORAGEPATH, named "<millis>.png". It is set before the worker starts,
                        // so the worker and handler see the same name.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
                break;

            case R.id.img_panio_master_play_again://再来一局

                // Disabled so a second tap cannot post another replay while this one waits; it is
                // enabled again when there is too little power.
                img_panio_master_play_again.setEnabled(false);
                // ll_animation slides down 30 dp while fading from opaque to clear over 500 ms,
                // easing out. The check below runs at 600 ms, just after the animation ends, and
                // hides the layout.
                ll_animation.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE,
                        0, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                        DisplayUtil.dp2px(this,30));

                AlphaAnimation alphaAnimation = new AlphaAnimation(1,  0);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setInterpolator(new DecelerateInterpolator());
                animationSet.setDuration(500);
                ll_animation.startAnimation(animationSet);

                Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ll_animation.setVisibility(View.GONE);
                        // A replay needs enough power to cover the cost. With user_power 3 and
                        // powerNeed "5", 3 < 5, so the toast shows and the button is enabled
                        // again. With user_power 5 the cost is deducted and the game opens.
                        if (AppContext.getInstance().getGameBean().user_power < Integer.parseInt(powerNeed)) {
                            power_toast.show();
                            img_panio_master_play_again.setEnabled(true);
                        } else {//更新体力,跳转 重玩
                            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                            // The replay receives the same bpm, xmljson, piano id and name this
                            // screen got. This screen then closes, so going back does not return
                            // to the old result.
                            Bundle bundle = new Bundle();
                            bundle.putString("bpm",bpm);
                            bundle.putString("xmljson",xmljson);
                            bundle.putString("piano_id",piano_id);
                            bundle.putString("panioName",piano_name);
                            toActivity(PainoActivity.class,bundle);
                            PanioMasterEndActivity.this.finish();
                        }
                    }
                },600);
                break;

            default:
                break;
        }
    }

    /**
     * 截图分享
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its content, ends the share flow: the progress UI is hidden
            // and the file at fileName is handed to ShareUtil. The handler is created with the
            // activity on the main thread, so this runs there even when the worker sends the
            // message.
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PanioMasterEndActivity.this, fileName);
        }
    };

    /**
     * 生成分享图
     */
    private void generateShareBitmap() {

        // 引用layout中自定义的布局XML
        View convertview = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        // This runs on the worker thread. The layout is inflated without a parent and is never
        // attached, so it is measured and laid out by hand below.
        TextView tv = (TextView) convertview.findViewById(R.id.tv_title);
        SpannableString sStr = new SpannableString("我在晨光乐园学生端中，大钢琴师中获得胜利，快来和我一起学习吧！！");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        // Each span covers a character range with the end excluded: 2 to 9 colours seven
        // characters and 18 to 20 colours two. Changing the sentence means moving these indices
        // too.
        sStr.setSpan(redSpan,2,9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)),18,20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sStr);
        ImageView imageView = (ImageView) convertview.findViewById(R.id.image_game_bg);
        imageView.setBackgroundResource(R.mipmap.image_paino_master_share_bg);
        TextView tv_my_rank = (TextView) convertview.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("当前排名：" + mMingci);
        // 绘图区大小
        convertview.setDrawingCacheEnabled(true);
        // The detached view is forced to exactly 640 x 360 dp, converted to pixels, and laid out
        // at that size, so getDrawingCache returns a bitmap of those dimensions.
        convertview.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360),
                        View.MeasureSpec.EXACTLY));
        convertview.layout(0, 0, convertview.getMeasuredWidth(),
                convertview.getMeasuredHeight());
        convertview.buildDrawingCache();
        Bitmap mBitmap = convertview.getDrawingCache();

        try {
            // handler is passed along for completion. On IOException the progress UI is still
            // hidden, but that step is posted through handler because only the main thread may
            // touch views.
            ImageUtils.saveImageToSD(this, fileName, mBitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // The bitmap is recycled only below API 21, right after the save call returns.
        if (Build.VERSION.SDK_INT < 21) {
            mBitmap.recycle();
        }
    }

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {

        // Otto calls this when a ShareGameToFriendEvent is posted. It builds a chat message
        // holding a game card with my_score in its text (e.g. "87" puts 87 there) and opens
        // ForwardToAllActivity with it, using fromType 1.
        Intent intent = new Intent(PanioMasterEndActivity.this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData("大钢琴师", "", "我演奏了" + my_score + "分," +
                "快来挑战我吧!", "", ""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getLoginUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType",1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Creates the request and presenter that initData fills in and uses. The presenter reports
        // back through the two callbacks below.
        mRequest = new GetUploadPanioMasterGameResultRequest();
        mPresenter = new PanioMasterGameUploadPresenterImpl(this);
    }

    @Override
    public void uploadPanioMasterGameResultCallback(GetUploadPanioMasterGameResultResponse response) {

        // The bars are hidden again here, after the network call, whatever the reply.
        hideSystemBar();
        // Only a code of 0 with data present fills the screen. Any other reply leaves the views as
        // laid out, and the screen stays open.
        if(response.code == 0 && response.data != null){

            // piano_name is replaced by the server's music_name, so a later ranking or replay uses
            // this name.
            piano_name = response.data.music_name;
            tv_panio_master_end_name.setText(piano_name);
            tv_panio_master_end_topscore.setText("历史最高分: " + response.data.max_score);
            tv_panio_master_end_curscore.setText("本次分数: " + response.data.score);
            mMingci = response.data.now_ranking;
            // An empty ranking or "0" swaps in the no-score layout. Any other value, e.g. "12",
            // shows the rank layout with that text, and the same mMingci is written into the share
            // image.
            if(StringUtils.isEmpty(mMingci) || mMingci.equals("0")){

                ll_panio_master_end_hasscore.setVisibility(View.GONE);
                ll_panio_master_end_noscore.setVisibility(View.VISIBLE);
            }else{
                ll_panio_master_end_hasscore.setVisibility(View.VISIBLE);
                ll_panio_master_end_noscore.setVisibility(View.GONE);
                tv_panio_master_end_rank.setText(mMingci);
            }

            // A non-empty honor_name sends a GameHonorEvent carrying the honor's name, icon and
            // sub id.
            if (!StringUtils.isEmpty(response.data.honor_name)) {
                sendEvent(new GameHonorEvent(response.data.honor_name, response.data.honor_icon, response.data.honor_sub_id));
            }

        }
    }

    @Override
    public void uploadPanioMasterGameResultError() {
        // This is posted as a Runnable, so the handler runs it directly instead of calling
        // handleMessage, and no share starts. The screen closes after 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }
}
