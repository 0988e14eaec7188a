/*
 * Compound view that inflates a power panel and a gold panel and shows their values. Each panel
 * shrinks to 95% while pressed and springs back on release or cancel. A release calls the
 * registered OnGoldAndPowerClick. With no listener set, it creates once and shows a dialog
 * fragment holding an alert string, through the FragmentManager given to setFragmentManager. The
 * power panel's default path also records a UMeng click count, and the text setters only change
 * the labels.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;

public class NewGoldAndPowerLayout extends RelativeLayout {
    /**
     * While set, the default dialogs are never shown; setting null brings them back.
     */
    private OnGoldAndPowerClick listener;
    FragmentManager fragmentManager;
    RelativeLayout ll_power;
    RelativeLayout ll_gold;
    TextView text_power;
    TextView text_gold;
    /**
     * Each dialog is created on the first default tap and reused after that.
     */
    private DialogByPowerFragment dialogByPowerFragment;
    private DialogByGoldFragment dialogByGoldFragment;

    public NewGoldAndPowerLayout(Context context) {
        this(context, null);
    }

    public NewGoldAndPowerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGoldAndPowerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        // Passing this as root attaches the inflated views to this layout, so they can be looked
        // up from the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_layout_gold_power, this);
        text_power = view.findViewById(R.id.text_power);
        text_gold = view.findViewById(R.id.text_gold);
        ll_power = view.findViewById(R.id.ll_power);
        ll_gold = view.findViewById(R.id.ll_gold);
        ll_power.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_power.setScaleX(0.95f);
                        ll_power.setScaleY(0.95f);
                        break;
                    // The action fires wherever the finger is lifted, since moves are not tracked.
                    case MotionEvent.ACTION_UP:
                        ll_power.setScaleX(1.0f);
                        ll_power.setScaleY(1.0f);
                        if (listener != null) {
                            listener.OnPowerClick();
                        } else {
                            if (dialogByPowerFragment == null) {
                                dialogByPowerFragment = DialogByPowerFragment.newInstance(getResources().getString(R.string.power_alert));
                            }
                            CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_POWER);
                            // The dialog is shown through fragmentManager, which stays null unless
                            // setFragmentManager has been called.
                            DialogHelp.showSpecifiedFragmentDialog(dialogByPowerFragment, fragmentManager, "power");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    // A cancelled gesture only restores the scale and triggers nothing.
                    case MotionEvent.ACTION_CANCEL:
                        ll_power.setScaleX(1.0f);
                        ll_power.setScaleY(1.0f);
                        break;
                }

                return true;
            }
        });
        ll_gold.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ll_gold.setScaleX(0.95f);
                        ll_gold.setScaleY(0.95f);
                        break;
                    case MotionEvent.ACTION_UP:
                        ll_gold.setScaleX(1.0f);
                        ll_gold.setScaleY(1.0f);
                        if (listener != null) {
                            listener.OnGoldClick();
                        } else {
                            if (dialogByGoldFragment == null) {
                                dialogByGoldFragment = DialogByGoldFragment.newInstance(getResources().getString(R.string.gold_alert));
                            }
                            // Same default as the power panel, without the UMeng count.
                            DialogHelp.showSpecifiedFragmentDialog(dialogByGoldFragment, fragmentManager, "gold");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ll_gold.setScaleX(1.0f);
                        ll_gold.setScaleY(1.0f);
                        break;
                }

                return true;
            }
        });
    }

    public void setText_power(int text_power) {
        if(AppContext.goldPowerConfBean != null ) {
            // Shows current over total, e.g. 5 with a total of 20 reads "5/20"; before the config
            // bean is loaded the label is left unchanged.
            this.text_power.setText(text_power + "/" + AppContext.goldPowerConfBean.data.conf.power_conf.total_physical);
        }
    }

    public void setText_gold(int text_gold) {
        // Concatenating an empty string turns the int into its decimal text, whereas setText(int)
        // would take it as a resource id.
        this.text_gold.setText(text_gold + "");
    }


    public void setText_power_Bg_Blue() {
        // Both labels get the same blue background.
        text_power.setBackgroundResource(R.drawable.xuxian_power_blue);
        text_gold.setBackgroundResource(R.drawable.xuxian_power_blue);
    }

    public void setTextColorBlack(){
        text_power.setTextColor(Color.parseColor("#000000"));
        text_gold.setTextColor(Color.parseColor("#000000"));
    }

    public void setTextColorWhite(){
        text_power.setTextColor(Color.WHITE);
        text_gold.setTextColor(Color.WHITE);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }



    /**
     * One listener serves both panels; see the listener field.
     */
    public void setOnColdAndPowerClick(OnGoldAndPowerClick listener) {
        this.listener = listener;
    }


    public interface OnGoldAndPowerClick {
        void OnGoldClick();

        void OnPowerClick();
    }
}
