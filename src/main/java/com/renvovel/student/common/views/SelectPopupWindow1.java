/*
 * Bottom-sliding popup into which a caller adds any number of labelled wheel columns. Each
 * column's selected index is tracked in a map keyed by its title. Unlike the single-purpose select
 * windows, it neither dismisses itself nor posts events: the confirm and cancel buttons only call
 * the caller's callbacks. The caller then reads getValues to obtain the chosen indexes. A release
 * above the header also routes to the cancel callback.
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

import java.util.HashMap;
import java.util.Map;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

public class SelectPopupWindow1 extends CustomPopupWindow implements OnWheelChangedListener,View.OnClickListener{

    private Activity context;
    private OnClickCancel onClickCancel;
    private OnClickOk onClickOk;
    private TextView tv_type,tv_cancel,tv_ensure;
    private LinearLayout ll_content;
    /**
     * Maps each wheel's title to its current index; two wheels with the same title share one
     * entry, so the later write wins.
     */
    Map<String, Integer> values;

    public SelectPopupWindow1(Activity context) {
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
        // ACTION_UP at a y coordinate above the header's top calls onClickCancel if one is set;
        // the listener returns true for every event.
        mRootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = mRootView.findViewById(R.id.tv_popup).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        if(onClickCancel!=null){
                            onClickCancel.dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Adds one column per call, with a visible title, an adapter over datas, and the title as its
     * tag; only the first of positions is applied, e.g. addWheelView("A", arr, 3) starts at index
     * 3 and stores A→3, while no position stores A→0.
     */
    public void addWheelView(String title,String[] datas, int... positions) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_wheel, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.id_wheel_view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview,  datas));
        wheelView.setTag(title);
        wheelView.addChangingListener(this);
        if (positions.length != 0) {
            wheelView.setCurrentItem(positions[0]);
            values.put(title, positions[0]);
        } else {
            values.put(title, 0);

        }
        // Weight 1 with zero width splits the row evenly, so three calls give three equal columns.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        ll_content.addView(view, layoutParams);

    }

    @Override
    protected void setBackground() {
        setBack();
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the window; a missing callback makes the tap do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if(onClickCancel!=null){
                    onClickCancel.dismiss();
                }
                break;
            case R.id.tv_ensure:
                if(onClickOk!=null){
                    onClickOk.dismiss();
                }
                break;

        }
    }
    public void setOnClickOk(OnClickOk onClickOk) {
        this.onClickOk = onClickOk;
    }

    public void setOnClickCancel(OnClickCancel onClickCancel) {
        this.onClickCancel = onClickCancel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The tag set in addWheelView is the title, so the update lands on that column's key.
        values.put((String) wheel.getTag(), newValue);

    }

    public interface OnClickOk {
        void dismiss();
    }

    public interface OnClickCancel {
        void dismiss();
    }

    public Map<String, Integer> getValues() {
        return values;
    }
    public void setType(String type) {
        tv_type.setText(type);
    }
    public void setType(int type) {
        // Treats the int as a string resource id.
        tv_type.setText(type);
    }

}
