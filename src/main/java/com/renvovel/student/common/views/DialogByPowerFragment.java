/*
 * Shows a dialog that sells power packages for gold and sends the chosen purchase through
 * ExchangePowerPresenterImp. initData reads the argument strings and the package list from the
 * app-wide config. initView then adds one row per package to ll_buy_tili, so initData has to run
 * before initView. Tapping a row checks the user's gold against the row's price, shows progress
 * and submits the shared request. The response comes back through exchangePowerCallBack or
 * exchangePowerError, which close the progress display and, on success, update the local power and
 * gold.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.pk.presenter.ExchangePowerPresenterImp;
import com.renvovel.student.modules.pk.view.ExchangePowerView;
import com.renvovel.student.modules.pk.vo.request.ExchangePowerRequest;
import com.renvovel.student.modules.pk.vo.response.UnlockLevelResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class DialogByPowerFragment extends BaseFragment implements ExchangePowerView {

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Bind(R.id.tv_message)
    TextView tv_message;

    @Bind(R.id.tv_hint)
    TextView tv_hint;

    @Bind(R.id.ll_buy_tili)
    LinearLayout ll_buy_tili;


    private String message, hint, confirm;
    List<GoldPowerConfBean.DataBean.ConfBean.PowerConfBean.PackageBean> packageBeanList;
    Toast toast;

    public DialogByPowerFragment() {
    }

    /**
     * The strings go by position: message, hint, confirm. strings[0] is read unconditionally, so
     * at least one string is required, and extra strings are ignored.
     */
    public static DialogByPowerFragment newInstance(String... strings) {
        DialogByPowerFragment fragment = new DialogByPowerFragment();
        Bundle args = new Bundle();
        args.putString("message", strings[0]);
        if (strings.length > 1) {
            args.putString("hint", strings[1]);
        }
        if (strings.length > 2) {
            args.putString("confirm", strings[2]);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_power;
    }


    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }


    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the optional listener runs. The listener gets the
                // fragment tag to identify the dialog.
                dismiss();
                if (null != onSingleConfirmClickListener) {
                    onSingleConfirmClickListener.onConfirmClick(getTag());
                }
            }
        });
    }

    ExchangePowerPresenterImp powerPresenterImp;
    /**
     * This single request is reused for every purchase. Its physical field is set on a click and
     * read again in exchangePowerCallBack, so it carries the amount bought from the tap to the
     * response.
     */
    ExchangePowerRequest request;

    @Override
    public void initData() {
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");
        powerPresenterImp = new ExchangePowerPresenterImp(this);
        request = new ExchangePowerRequest();
        // The config may be missing here. In that case packageBeanList stays null and initView
        // skips building rows.
        if (AppContext.getInstance().getGoldPowerConfBean() != null) {
            packageBeanList = AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.getPackageX();
        }

    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        // One toast is created here and shown each time a tap fails the gold check.
        toast = CustomToast.getToast(getContext(), "您的金币不足，请先获取金币");
        // 未加载到金币体力配置时没有可购买的套餐
        if (packageBeanList == null) {
            return;
        }
        // packageBean is final so each row's click listener captures its own package.
        for (final GoldPowerConfBean.DataBean.ConfBean.PowerConfBean.PackageBean packageBean : packageBeanList) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_buy_tili, null);
            ((TextView) view.findViewById(R.id.text_tili)).setText("X" + packageBean.physical);
            ((TextView) view.findViewById(R.id.text_gold)).setText(packageBean.gold);
            view.findViewById(R.id.ll_buy_500_gold).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The purchase goes ahead only when the user's gold is at least the parsed
                    // price. For example, 600 gold against "500" submits the exchange, while 400
                    // gold shows the toast instead.
                    if (AppContext.getInstance().getGameBean().user_gold >= StringUtils.parseInt(packageBean.gold)) {
                        showProgress("正在购买");
                        request.physical = StringUtils.parseInt(packageBean.physical);
                        powerPresenterImp.exchangePower(request);
                    } else {
                        toast.show();
                    }

                }
            });
            // Each row is inflated with no parent and then attached here, so the rows stack in
            // ll_buy_tili in list order.
            ll_buy_tili.addView(view);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature is only honoured before the window's content is set, so it comes
        // before super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        //设置横向距离框边
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int w = displayUtil.getWidthInDp(getContext());
        // Screens of 800 dp or more get a width of 540 pixels. Smaller screens match the parent
        // width, less the space_30 padding on each side.
        lp.width = w >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置dialog宽度
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void exchangePowerCallBack(UnlockLevelResponse response) {
        // Only code 0 counts as success. On success, power grows by the request.physical of the
        // last tap, and the gold figure from the response goes to updateGameGold. Any other code
        // only shows the failure message.
        if (response.code == 0) {
            dismiss();
            CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_BUY_POWER);
            hideProgressSuccess("购买成功");
            AppContext.getInstance().addUserPawer(request.physical);
            AppContext.getInstance().updateGameGold(response.getData().getMine_gold_num());

        } else {
            hideProgressFailure("购买失败");
        }
    }

    @Override
    public void exchangePowerError() {
        // A transport or request error ends the same way as a non-zero code: progress closes with
        // the failure message and local power and gold are left unchanged.
        hideProgressFailure("购买失败");
    }
}
