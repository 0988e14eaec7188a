/*
 * Starts a game from a lobby screen using values from the app-wide config: the power cost, the
 * reward list and the reward period. Tapping the tip area opens a rules dialog. Tapping start
 * opens a power-confirm dialog; its OK deducts the cost through AppContext and opens
 * ChooseLumpActivity. Tapping the ranking text shows progress and asks the presenter for the
 * ranking. The presenter then calls back with either the data, which is forwarded to
 * EyesColorPowerBillActivity, or an error. Immersive full-screen is reapplied on resume and from
 * the dialog button callbacks.
 */
package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.common.views.DialogFragmentWithTipForPK;
import com.renvovel.student.event.RefreshGameListEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.presenter.EyeColorPowerBillPresenter;
import com.renvovel.student.modules.pk.view.EyesColorPowerBillView;
import com.renvovel.student.modules.pk.vo.request.GetEyeColorPowerBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetEyeColorPowerBillResponse;
import com.renvovel.student.utils.DialogHelp;

import java.io.Serializable;
import java.util.List;

public class EyesColorPowerActivity extends StudentBaseActivity implements OnClickOkListener, OnClickCancleListener,EyesColorPowerBillView {
    @Bind(R.id.lin_eye_color_power)
    FrameLayout lin_eye_color_power;

    @Bind(R.id.lin_eye_color_power_back)
    LinearLayout lin_eye_color_power_back;

    @Bind(R.id.lin_eye_color_power_tip)
    LinearLayout lin_eye_color_power_tip;

    @Bind(R.id.img_eye_color_power_start)
    ImageView img_eye_color_power_start;

    @Bind(R.id.bg_iv)
    ImageView bg_iv;

    @Bind(R.id.tv_eye_color_power_bill)
    TextView tv_eye_color_power_bill;


    /**
     * Defaults to "1" and is overwritten in initData. Only the value "2" selects the monthly
     * wording in showTipsDialog.
     */
    private String rewardTime="1";
    private List<String> rewardList;
    /**
     * Kept as text from config. It must hold a decimal integer, because the confirm handler passes
     * it to Integer.parseInt.
     */
    private String powerNeed;

    /**
     * Used both as the dialog's own tag and as the fragment-manager tag when showing it.
     */
    public static final String TIPS = "TIPS";
    private DialogFragmentWithTipForPK mTipsDialog;

    public static final String USEPOWER = "USEPOWER";
    private DialogFragmentWithPowerConfirm mUsePowerDialog;

    /**
     * One request object, created once and reused for every ranking fetch. No fields are set on it
     * here.
     */
    private GetEyeColorPowerBillRequest mRequest;
    private EyeColorPowerBillPresenter mPresenter;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_eyes_color_power);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemBar();
    }

    @Override
    public void initPresenter() {

        mRequest = new GetEyeColorPowerBillRequest();
        mPresenter = new EyeColorPowerBillPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // All three values come from the same config node and are read once per screen. Later
        // config changes are not picked up until initData runs again.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_ylj.physical;
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_ylj.reward;
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_ylj.reward_time;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {
        lin_eye_color_power_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the refresh event before finishing, so the game list can reload while this
                // screen closes.
                sendEvent(new RefreshGameListEvent());
                finish();
            }
        });
        tv_eye_color_power_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress indicator is hidden again in both presenter callbacks: the data
                // callback and the error callback.
                showProgress(getResources().getString(R.string.waiting_moment));
                mPresenter.getEyeColorPowerBill(mRequest);
            }
        });
        img_eye_color_power_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUsePowerDialog();
            }
        });
        lin_eye_color_power_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipsDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showTipsDialog() {
        // The message shows the configured cost. A rewardTime of "2" picks the monthly-settlement
        // line; any other value, such as the default "1", picks the weekly one.
        setTipsDialog("每次挑战需消耗"+powerNeed, rewardTime.equals("2")?"排行榜每月结算奖励":"排行榜每周结算奖励", rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    /**
     * Creates the dialog only once and wires OK back to this activity. Message, tip and reward
     * list are set again on every call, so each showing uses the current values.
     */
    private void setTipsDialog(String message, String messageTip, List<String> rewardList) {
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPK();
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setCancelable(false);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setMessage(message);
        mTipsDialog.setMessageTip(messageTip);
        mTipsDialog.setRewardList(rewardList);
    }

    private void showUsePowerDialog() {
        setPowerDialog("每次需消耗"+powerNeed+"个", powerNeed);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }

    /**
     * The message and power text reach the dialog only through newInstance on first creation.
     * Later calls reuse that instance without updating the text, but replace its OK listener each
     * time.
     */
    private void setPowerDialog(String message, String powerText) {
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(message, powerText);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
        }
        mUsePowerDialog.setOnClickOkListener(new OnClickOkListener() {
            @Override
            public void onCLickOk(String content) {
                // Deducts the cost locally before moving on. For example, powerNeed "5" becomes 5
                // and is removed, then ChooseLumpActivity opens.
                AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                toActivity(ChooseLumpActivity.class);
            }
        });
    }

    /**
     * Registered as the OK listener of the tips dialog only. The power dialog's OK goes to the
     * anonymous listener instead.
     */
    @Override
    public void onCLickOk(String content) {
        hideSystemBar();
    }

    /**
     * Registered as the cancel listener of the power-confirm dialog.
     */
    @Override
    public void onClickCancle(String content) {
        hideSystemBar();
    }

    /**
     * Applies the flags on the root layout. Sticky immersive mode hides the status and navigation
     * bars, and the bars return only briefly after a swipe from the edge.
     */
    private void hideSystemBar() {
        lin_eye_color_power.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    public void getEyeColorPowerBillCallback(GetEyeColorPowerBillResponse response) {
        hideProgress();
        // Code 0 means success; any other code shows the server's message as an error toast.
        if (response.code==0){
            Bundle mBundle= new Bundle();
            mBundle.putSerializable("userInfo",response.data.student_info);
            // The list is cast to Serializable, so the response's list object must itself be
            // serializable. The keys "userInfo" and "rankInfo" are the ones the ranking screen
            // reads back.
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
