/*
 * A bottom-animated popup with a single wheel listing the entries of a string-array resource,
 * preselected at the index given to the constructor. Wheel changes are written into the values map
 * under the key choseItem, and the confirm button dismisses the window and posts a
 * ChangeDateMonthEvent carrying the selected index and the public type field. A release on the
 * root view above the title calls the cancel listener. The constructor must load datas before
 * addWheelView, because the wheel adapter is built from it.
 */
package com.renvovel.student.common.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ChangeDateMonthEvent;

import java.util.HashMap;
import java.util.Map;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

/**
 * 常用pw
 */
public class SelectDateMonthWindow extends CustomPopupWindow implements OnWheelChangedListener, View.OnClickListener {
    private LinearLayout ll_content;
    private TextView tv_ensure;
    private TextView tv_cancel;
    private TextView tv_type;
    public int type;

    /**
     * Maps a wheel's tag to its selected index; with one wheel it holds one key.
     */
    Map<String, Integer> values;

    private String[] datas;

    /**
     * One string serves as the title text, the wheel tag and the values key, which ties the change
     * listener and the confirm handler to the same entry.
     */
    private String choseItem ="时间";

    private Activity context;


    public interface OnClickOk {
        public void dismiss();
    }

    public interface OnClickCancel {
        public void dismiss();
    }

    private OnClickOk onClickOk;
    private OnClickCancel onClickCancel;

    public SelectDateMonthWindow(Activity context, int index) {
        super(context, R.layout.popup_select1);
        this.context = context;
        values = new HashMap<>();
        ll_content = (LinearLayout) mRootView.findViewById(R.id.ll_content);
        tv_ensure = (TextView) mRootView.findViewById(R.id.tv_ensure);
        tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        tv_type = (TextView) mRootView.findViewById(R.id.tv_popup);
        setAnimationStyle(R.style.AnimBottom);

        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        mRootView.setOnTouchListener(new android.view.View.OnTouchListener() {

            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                // A release whose y lies above the top of the title view counts as a tap outside
                // the panel and calls the cancel listener; this code does not dismiss the window
                // itself, and all touches are consumed.
                int height = mRootView.findViewById(R.id.tv_popup).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if (onClickCancel != null) onClickCancel.dismiss();
                    }
                }
                return true;
            }
        });
        setType(choseItem);
        datas = context.getResources().getStringArray(R.array.choose_check_date_month);
        addWheelView(index);
    }

    /**
     * Only the first argument is used, as the starting index; with none the stored index is 0.
     */
    public void addWheelView(int... i) {


        View view = LayoutInflater.from(context).inflate(R.layout.layout_wheel, null);

        WheelView wv = (WheelView) view.findViewById(R.id.id_wheel_view);

        TextView tv = (TextView) view.findViewById(R.id.tv_title);

        tv.setVisibility(View.GONE);
        tv.setText(choseItem);
        wv.setViewAdapter(new ArrayWheelAdapter<String>(context,R.layout.item_wheelview, datas));
        wv.setTag(choseItem);
        wv.addChangingListener(this);
        if (i.length != 0) {
            wv.setCurrentItem(i[0]);
            // Seeding the map means confirming without scrolling still returns the starting index.
            values.put(choseItem, i[0]);
        } else {
            values.put(choseItem, 0);
        }
        // Zero width with weight 1 makes the wheel take the row's remaining width.
        LinearLayout.LayoutParams layParams=new LinearLayout.LayoutParams(0
                ,ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        ll_content.addView(view,layParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                dismiss();
                // The key is always present because addWheelView seeded it, so unboxing the
                // Integer here has a value.
                int index = getValues().get(choseItem);
                // type stays 0 unless a caller sets the public field before confirming.
                BusProvider.getBusInstance().post(new ChangeDateMonthEvent(index, type));
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        values.put((String) wheel.getTag(), newValue);
    }

    @Override
    protected void setBackground() {
        setBack();
    }

    public void setOnClickOk(OnClickOk onClickOk) {
        this.onClickOk = onClickOk;
    }

    public void setOnClickCancel(OnClickCancel onClickCancel) {
        this.onClickCancel = onClickCancel;
    }



    public Map<String, Integer> getValues() {
        return values;
    }



    public void setType(String type) {
        tv_type.setText(type);
    }

    /**
     * Takes a string resource id, which TextView resolves to its text.
     */
    public void setType(int id) {
        tv_type.setText(id);
    }

}
