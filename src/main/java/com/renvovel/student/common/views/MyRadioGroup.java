/*
 * Keeps a single checked RadioButton among buttons found at any depth inside this layout. After
 * inflation, every RadioButton in the tree gets the shared child listener. That listener records
 * the newly checked id, unchecks the button checked before and, unless notification is switched
 * off, tells the group listener. setCheckWithoutNotif turns notification off only for its own
 * setChecked call.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose buttons may sit in nested rows: checking one unchecks the others and tells the
 * OnCheckedChangeListener, unless it was checked by setCheckWithoutNotif.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Id of the checked button, or NO_ID when none is checked; a button inflated as already
     * checked sets it.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * Cleared only inside setCheckWithoutNotif.
     */
    private boolean mNotify = true;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks and repeat checks of the current button are ignored, so unchecking the old
            // button below does not loop back into this listener.
            if (!isChecked || buttonView.getId() == mCheckedId) return;
            int previous = mCheckedId;
            mCheckedId = buttonView.getId();
            if (previous != View.NO_ID) {
                // Nested rows are reached because findViewById searches the whole subtree.
                View old = findViewById(previous);
                if (old instanceof RadioButton) ((RadioButton) old).setChecked(false);
            }
            if (mNotify && mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, mCheckedId);
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the buttons present when inflation ends receive the listener.
        attach(this);
    }

    private void attach(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.isChecked()) mCheckedId = button.getId();
                button.setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /** Checks the button with this id without telling the listener. */
    public void setCheckWithoutNotif(int id) {
        View button = findViewById(id);
        if (!(button instanceof RadioButton)) return;
        // setChecked calls the child listener synchronously, so clearing the flag around it
        // silences only this change; if the button is already checked, nothing fires.
        mNotify = false;
        ((RadioButton) button).setChecked(true);
        mNotify = true;
    }
}
