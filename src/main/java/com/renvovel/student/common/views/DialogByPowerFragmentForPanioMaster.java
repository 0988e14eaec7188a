/*
 * A dialog fragment that shows a title, a hint and a confirm label above a list of power packages
 * taken from the app-wide gold/power config. Each list row shows a package's physical amount and
 * its gold price. Tapping a row compares the price with the user's gold balance, then either shows
 * a toast or reports the parsed amount to the listener. newInstance stores the strings as
 * arguments and initData copies them into fields. initView, which applies those fields and builds
 * the adapter, therefore depends on initData having filled message, hint, confirm and
 * packageBeanList. initEvent wires the confirm button to dismiss and close.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class DialogByPowerFragmentForPanioMaster extends BaseFragment {

    /**
     * This toast is built once in initView and reused by every row's click handler when gold is
     * short, so it is null until initView has run.
     */
    Toast toast;

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Bind(R.id.tv_message)
    TextView tv_message;

    @Bind(R.id.tv_hint)
    TextView tv_hint;


    @Bind(R.id.list_buy_tili)
    MyListView list_buy_tili;

    /**
     * 标题
     */
    private String message;

    private String hint;

    /**
     * 确认
     */
    private String confirm;


    /**
     * The field is named like its interface type. Both the confirm click and the row clicks check
     * it for null and skip the callback when no listener is set.
     */
    private OnPanioMasterItemClickListener OnPanioMasterItemClickListener;
    /**
     * This list stays null when the global config is absent, and getCount then reports zero rows.
     */
    List<GoldPowerConfBean.DataBean.ConfBean.PowerConfBean.PackageBean> packageBeanList;


    /**
     * The first argument is read without a length check, so calling it with no arguments throws
     * ArrayIndexOutOfBoundsException. For example, newInstance("A", "B") stores message and hint
     * but no confirm, so the layout's own confirm text is kept.
     */
    public static DialogByPowerFragmentForPanioMaster newInstance(String... msg) {
        Bundle args = new Bundle();

        //第一个是标题
        args.putString("message", msg[0]);
        if (msg.length > 1) {
            //第二个是提示
            args.putString("hint", msg[1]);
        }
        if (msg.length > 2) {
            //第三个是确认
            args.putString("confirm", msg[2]);
        }
        DialogByPowerFragmentForPanioMaster fragment = new DialogByPowerFragmentForPanioMaster();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();

        //设置边距
        View decorView = window.getDecorView();
        // This pads the decor view by space_5 on the left and right, so the full-width window
        // below shows its content inset by that amount on each side.
        decorView.setPadding(
                (int) getResources().getDimension(R.dimen.space_5),
                0,
                (int) getResources().getDimension(R.dimen.space_5),
                0
        );

        WindowManager.LayoutParams params = window.getAttributes();

        //加边距以后尺寸
        int widthPixels = DisplayUtil.getWidthInPx(getContext());
        // The width is the full screen width in pixels and the height wraps the content.
        params.width = widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        window.setAttributes(params);


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_power_for_panio_master;
    }

    @Override
    public void initData() {
        //第一个是标题
        this.message = getArguments().getString("message");
        //第二个是提示
        this.hint = getArguments().getString("hint");
        //第三个是确认
        this.confirm = getArguments().getString("confirm");

        // The package list is only read when a config object exists. Otherwise the list stays null
        // and the dialog shows no rows.
        if(AppContext.getInstance().getGoldPowerConfBean()!=null){
            packageBeanList = AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.getPackageX();
        }
    }

    @Override
    public void initView() {
        // A null or empty string leaves the layout's default text in place. The same rule applies
        // to hint and confirm.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        //弹框
        toast = CustomToast.getToast(getContext(), "您的金币不足，请先获取金币");


        // The adapter reads packageBeanList each time it is queried, so the list must be loaded
        // before this point for rows to appear.
        list_buy_tili.setAdapter(new PanioMasterBuyPowerAdapter());


    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the close callback is invoked.
                dismiss();
                if (OnPanioMasterItemClickListener != null) {
                    OnPanioMasterItemClickListener.onCloseItemClick();
                }

            }
        });


    }

    /**
     * This replaces any earlier listener, because only one is held.
     */
    public void setOnPanioMasterItemClickListener(OnPanioMasterItemClickListener OnPanioMasterItemClickListener) {
        this.OnPanioMasterItemClickListener = OnPanioMasterItemClickListener;
    }

    /**
     * onBuyItemClick receives the package's physical value parsed as an int, and it is only called
     * after the gold check has passed.
     */
    public interface OnPanioMasterItemClickListener {
        //购买按钮点击
        void onBuyItemClick(int power);

        //关闭按钮点击
        void onCloseItemClick();
    }


    public class PanioMasterBuyPowerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return packageBeanList == null ? 0 : packageBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return packageBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // A recycled row reuses the holder stored in its tag, and only a new row is inflated
            // and has its views looked up.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_panio_master_buy_tili, parent, false);
                holder = new MyHolder();
                holder.text_tili = (TextView) convertView.findViewById(R.id.text_tili);
                holder.text_gold = (TextView) convertView.findViewById(R.id.text_gold);
                // The row's buy area is the layout with id ll_buy_500_gold.
                holder.buy_power = (LinearLayout) convertView.findViewById(R.id.ll_buy_500_gold);
                convertView.setTag(holder);
            } else {
                holder = (PanioMasterBuyPowerAdapter.MyHolder) convertView.getTag();
            }


            final GoldPowerConfBean.DataBean.ConfBean.PowerConfBean.PackageBean packageBean =packageBeanList.get(position);
            // This prefixes the amount with "X", so a physical value of "5" shows "X5".
            holder.text_tili.setText("X"+packageBean.physical);
            holder.text_gold.setText(packageBean.gold);
            // The click listener is set again on every call, so a recycled row acts on the package
            // at its current position.
            holder.buy_power.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnPanioMasterItemClickListener != null) {
                        // For example, with user_gold 300 and a package gold of "500", 300 < 500
                        // holds, so the toast shows and nothing is reported.
                        if(AppContext.getInstance().getGameBean().user_gold< StringUtils.parseInt(packageBean.gold)){
                            toast.show();
                            return ;
                        }
                        // Integer.parseInt throws NumberFormatException if physical is not numeric
                        // text.
                        OnPanioMasterItemClickListener.onBuyItemClick(Integer.parseInt(packageBean.physical));
                    }
                }
            });

            return convertView;
        }


        /**
         * The holder caches the three row views, so recycled rows skip findViewById.
         */
        public class MyHolder {
            TextView text_tili;
            TextView text_gold;
            LinearLayout buy_power;
        }

    }


}
