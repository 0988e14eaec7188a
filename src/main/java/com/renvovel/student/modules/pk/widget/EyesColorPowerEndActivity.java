/*
 * Shows the result of one round of the eye game: best level, current level, rank, and a new-record
 * badge. From here the player can retry, open the ranking list, or share. initData reads the round
 * result from the intent's "bundle" extra and the power cost from the app config. initView writes
 * those values into the bound views, so it depends on initData having run first. Retry deducts
 * power after a short animation and opens ChooseLumpActivity. The ranking button goes through the
 * presenter, whose callback opens EyesColorPowerBillActivity. Share renders an offscreen layout to
 * a PNG on a worker thread and reports back through handler.
 */
package com.renvovel.student.modules.pk.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.event.GameHonorEvent;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.pk.presenter.EyeColorPowerBillPresenter;
import com.renvovel.student.modules.pk.view.EyesColorPowerBillView;
import com.renvovel.student.modules.pk.vo.request.GetEyeColorPowerBillRequest;
import com.renvovel.student.modules.pk.vo.response.ColorLumpLevelResponse;
import com.renvovel.student.modules.pk.vo.response.GetEyeColorPowerBillResponse;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;
import java.io.Serializable;

public class EyesColorPowerEndActivity extends StudentBaseActivity implements EyesColorPowerBillView {
    @Bind(R.id.lin_eye_color_power_end)
    LinearLayout lin_eye_color_power_end;
    @Bind(R.id.lin_eye_color_power_again)
    LinearLayout lin_eye_color_power_again;
    @Bind(R.id.lin_eye_color_power_again_anim)
    LinearLayout lin_eye_color_power_again_anim;
    @Bind(R.id.tv_eye_color_power_end_topscore)
    TextView tv_eye_color_power_end_topscore;
    @Bind(R.id.tv_eye_color_power_end_curscore)
    TextView tv_eye_color_power_end_curscore;
    @Bind(R.id.tv_eye_color_power_end_rank)
    TextView tv_eye_color_power_end_rank;
    @Bind(R.id.tv_eyes_color_power_new_record)
    TextView tv_eyes_color_power_new_record;
    @Bind(R.id.tv_eye_color_power_bill)
    TextView tv_eye_color_power_bill;
    @Bind(R.id.tv_eye_color_power_need)
    TextView tv_eye_color_power_need;
    @Bind(R.id.tv_eye_color_power_need_anim)
    TextView tv_eye_color_power_need_anim;
    @Bind(R.id.tv_eye_color_power_share)
    TextView tv_eye_color_power_share;
    @Bind(R.id.iv_click)
    ImageView iv_click;
    /**
     * powerNeed is the power cost of one retry, kept as text. It is parsed to a number when
     * checked and when deducted. rank_num is the player's rank text, reused in the share image and
     * in the chat message.
     */
    private String powerNeed,rank_num;
    private EyeColorPowerBillPresenter mPresenter;
    private GetEyeColorPowerBillRequest mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private ColorLumpLevelResponse.DataBean mDataBean;
    @Override
    protected void initData() {
        super.initData();
        // Every link in this config chain must be non-null, or initData throws before the screen
        // is filled.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_ylj.physical;
        // Requires a "bundle" extra that holds a ColorLumpLevelResponse.DataBean under "data".
        // Without it, this line throws and the screen cannot start.
        mDataBean = (ColorLumpLevelResponse.DataBean) this.getIntent().getBundleExtra("bundle").getSerializable("data");
        rank_num = mDataBean.getStudent_rank_num();
        // A GameHonorEvent is posted only when the round awarded an honor, that is, when the honor
        // name is non-empty.
        if (!StringUtils.isEmpty(mDataBean.getHonor_name())){
            sendEvent(new GameHonorEvent(mDataBean.getHonor_name(),mDataBean.getHonor_icon(),mDataBean.getHonor_sub_id()));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        super.initView();
        // Both cost labels show the cost as a negative number; for example, powerNeed "5" shows
        // "-5". The second label is the one that animates away on retry.
        tv_eye_color_power_need.setText("-"+powerNeed);
        tv_eye_color_power_need_anim.setText("-"+powerNeed);
        tv_eye_color_power_end_topscore.setText("历史最高记录:  "+mDataBean.getMax_level());
        tv_eye_color_power_end_curscore.setText("本次关卡数:  "+mDataBean.getLevel());
        tv_eye_color_power_end_rank.setText(mDataBean.getStudent_rank_num());
        // The badge is visible only when getIs_new_record returns 0. Any other value hides it.
        if (mDataBean.getIs_new_record()==0){
            tv_eyes_color_power_new_record.setVisibility(View.VISIBLE);
        }else {
            tv_eyes_color_power_new_record.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags are reapplied in every onResume, so the full-screen, hidden-navigation mode is
        // restored each time the screen returns to the front.
        lin_eye_color_power_end.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initEvent() {
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_eye_color_power_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress shown here is hidden by both getEyeColorPowerBillCallback and
                // getEyeColorPowerBillError.
                showProgress(getResources().getString(R.string.waiting_moment));
                mPresenter.getEyeColorPowerBill(mRequest);
            }
        });
        lin_eye_color_power_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button stays disabled from the tap until the delayed runnable runs, so
                // repeated taps cannot start a second animation or a second deduction. The only
                // other path that re-enables it is the not-enough-power branch.
                lin_eye_color_power_again.setEnabled(false);
                // Example: with user_power 3 and powerNeed "5", 3 < 5, so the toast shows and
                // nothing is deducted.
                if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(powerNeed)) {
                    showToast("体力不足哟！");
                    lin_eye_color_power_again.setEnabled(true);
                    return;
                }

                lin_eye_color_power_again_anim.setVisibility(View.VISIBLE);
                // Moves the "-cost" overlay 30dp downward while fading it from fully visible to
                // invisible over 500 ms, slowing toward the end.
                TranslateAnimation translateAnimation_iv = new TranslateAnimation(0, 0, 0, DisplayUtil.dp2px(EyesColorPowerEndActivity.this, 30));
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation_iv);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setInterpolator(new DecelerateInterpolator());
                animationSet.setDuration(500);
                lin_eye_color_power_again_anim.startAnimation(animationSet);
                // The 600 ms delay is longer than the 500 ms animation, so the overlay finishes
                // fading before it is hidden. Power is deducted only here, after the animation,
                // and only once per tap because the button was disabled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lin_eye_color_power_again_anim.setVisibility(View.GONE);
                        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                        lin_eye_color_power_again.setEnabled(true);
                        toActivity(com.renvovel.student.modules.pk.widget.ChooseLumpActivity.class);
                        finish();
                    }
                },600);
            }
        });
        tv_eye_color_power_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress("正在生成图片，请稍后...");
                // fileName is assigned on the main thread just before the worker thread starts.
                // The worker and the handler then both read that same field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The current time in milliseconds makes each share a separate file, named
                        // in the form STORAGEPATH + millis + ".png".
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                },100);

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_eyes_color_power_end);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetEyeColorPowerBillRequest();
        mPresenter = new EyeColorPowerBillPresenter(this);
    }
    private String fileName;
    /**
     * Runs on a worker thread. It inflates the share layout without a parent and fills in the
     * title, background and rank. Because the layout is never attached to a window, it must be
     * measured and laid out by hand before its drawing cache holds a bitmap of real size. The
     * bitmap is then saved to fileName, and ImageUtils receives handler for the follow-up.
     */
    private void generateShareBitmap(){
        LayoutInflater mInflater = getLayoutInflater();
        View layout = mInflater.inflate(R.layout.layout_share_pk_master, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_title);
        SpannableString spannableString = new SpannableString("我在晨光课堂小助手中，眼力劲中获得胜利，快来和我一起学习吧！！");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        // The colored ranges are character indexes 2 to 8 and 17 to 18, with the end index
        // exclusive. Editing the sentence means moving these indexes too.
        spannableString.setSpan(span, 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span_ = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        spannableString.setSpan(span_, 17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        ImageView imgBg = (ImageView) layout.findViewById(R.id.image_game_bg);
        imgBg.setBackgroundResource(R.mipmap.image_eye_share_bg);
        TextView tv_my_rank = (TextView) layout.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("当前排名："+rank_num);
        layout.setDrawingCacheEnabled(true);
        // Fixes the image at 640 by 360 dp, whatever the screen size. For example, at density 2
        // this is 1280 by 720 px.
        layout.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(EyesColorPowerEndActivity.this, 640), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(EyesColorPowerEndActivity.this, 360), View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache();
        Bitmap bitmap = layout.getDrawingCache();
        // On IOException, nothing here messages handler, so the progress dialog is hidden directly
        // by posting to the main thread.
        try {
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // The cache bitmap is recycled only below API 21. On newer levels it is left for the
        // garbage collector.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bitmap.recycle();
        }
    }

    /**
     * Created as a field initializer while the activity is constructed, so its messages are
     * handled on the main thread. Every message, whatever its content, hides the progress dialog
     * and shares the file at the current fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(EyesColorPowerEndActivity.this, fileName);
        }
    };

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent view) {
        Intent intent = new Intent(this,ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData("眼力劲","","我在第"+rank_num+"名，快来挑战我吧","",""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getLoginUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType",1);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    @Override
    public void getEyeColorPowerBillCallback(GetEyeColorPowerBillResponse response) {
        hideProgress();
        if (response.code == 0){
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("userInfo",response.data.student_info);
            mBundle.putSerializable("rankInfo", (Serializable) response.data.list);
            toActivity(EyesColorPowerBillActivity.class,mBundle);
        }else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getEyeColorPowerBillError() {
        hideProgress();
    }
}
