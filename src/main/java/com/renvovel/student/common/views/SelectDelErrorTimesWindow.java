/*
 * Bottom-sliding popup with one wheel of removal-rule choices loaded from a string array. The
 * wheel's index is kept in a map keyed by the header text "移除规则". On confirm, the popup dismisses
 * itself and posts a ChooseDelTimesEvent carrying only that index to the event bus. The
 * constructor wires the buttons and the touch handler, sets the header, and loads the array before
 * adding the wheel, since addWheelView builds its adapter from datas and tags the wheel with
 * choseItem; onChanged then updates the stored index on each scroll.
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
import com.renvovel.student.event.ChooseDelTimesEvent;

import java.util.HashMap;
import java.util.Map;

import widget.OnWheelChangedListener;
import widget.WheelView;
import widget.adapters.ArrayWheelAdapter;

public class SelectDelErrorTimesWindow extends CustomPopupWindow implements OnWheelChangedListener,View.OnClickListener{

    private Activity context;
    private OnClickCancel onClickCancel;
    private OnClickOk onClickOk;
    private TextView tv_type,tv_cancel,tv_ensure;
    private LinearLayout ll_content;
    /**
     * Keys are wheel tags and values are selected indexes; only choseItem is ever used as a key
     * here.
     */
    Map<String, Integer> values;
    private String[] datas;
    private String choseItem="移除规则";

    public SelectDelErrorTimesWindow(Activity context, int position) {
        super(context, R.layout.popup_select_del_times);
        this.context = context;
        values = new HashMap<>();
        ll_content = (LinearLayout) mRootView.findViewById(R.id.ll_content);
        tv_ensure = (TextView) mRootView.findViewById(R.id.tv_ensure);
        tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        tv_type = (TextView) mRootView.findViewById(R.id.tv_popup);
        setAnimationStyle(R.style.AnimBottom);
        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        // A release above the header's top edge calls the onClickCancel callback, if set; every
        // touch on the root is consumed because true is always returned.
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
        setType(choseItem);

        // Loaded before addWheelView so the adapter receives the array rather than null.
        datas= this.context.getResources().getStringArray(R.array.choose_del_times);
        addWheelView(position);
    }

    /**
     * Builds a single wheel column whose title is hidden and whose tag is choseItem; with a
     * position argument such as 1, the wheel starts at index 1 and 1 is stored, otherwise 0 is
     * stored.
     */
    public void addWheelView(int... positions) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_wheel, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.id_wheel_view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        tv_title.setText(choseItem);
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, R.layout.item_wheelview,  datas));
        wheelView.setTag(choseItem);
        wheelView.addChangingListener(this);
        if (positions.length != 0) {
            wheelView.setCurrentItem(positions[0]);
            values.put(choseItem, positions[0]);
        } else {
            values.put(choseItem, 0);

        }
        // Zero width plus weight 1 lets the column fill the content row.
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
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Dismisses first, then reads the index; the constructor has already stored choseItem,
            // so get returns a value.
            case R.id.tv_ensure:
                dismiss();
                int position = getValues().get(choseItem);
                BusProvider.getBusInstance().post(new ChooseDelTimesEvent(position));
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
        // Stores the index under the wheel's tag; this is the same key that onClick reads.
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
        // Passes the int to TextView as a string resource id.
        tv_type.setText(type);
    }

}
