/*
 * A mirrored version of the attack bar that inflates the right-side layout and puts the label
 * after the number. Unlike the left bar, setAttackAdd takes an absolute progress value rather than
 * an increment. getProgress exposes the current value. setPeakValue and setAttackTextView must run
 * before any update, because maxPg starts at zero and the text view starts null.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.R;

public class PKAttackRightProgressLayout extends RelativeLayout {
    ProgressBar progress;
    private String defStr = " :攻击值";
    private int PeakValue = 400;
    private int maxPg;


    private TextView attackTextView;

    /**
     * The peak and the maximum are kept equal, so the value shown is the raw bar progress.
     */
    public void setPeakValue(int peakValue) {
        PeakValue = peakValue;
        maxPg = peakValue;
        progress.setMax(maxPg);
    }

    public PKAttackRightProgressLayout(Context context){
        this(context,null);
    }

    public PKAttackRightProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PKAttackRightProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.layout_pk_right_attack_progress,this);
        progress = (ProgressBar) layout.findViewById(R.id.progress);
    }
    /**
     * i is the new absolute progress, not an amount to add.
     */
    public void setAttackAdd(int i){
        int p = progress.getProgress();
        // An unchanged value skips both the bar update and the text update.
        if(i == p)return ;
        if( p == 0){
            progress.setProgress(i);
            int val = progress.getProgress()*PeakValue/maxPg;
            attackTextView.setText(val+defStr);
        }else if(p >= maxPg){
            return;
        }else {
            // Limits the new value to the maximum, e.g. maxPg 400, p 120, i 500 gives 400, while i
            // 250 sets the bar to 250.
            if(i > maxPg){
                progress.setProgress(maxPg);
            }else {
                progress.setProgress(i);
            }
            int val = progress.getProgress()*PeakValue/maxPg;
            attackTextView.setText(val+defStr);
        }
    }

    /**
     * Blinks the bar between alpha 1.0 and 0.8 over three 200 ms runs, then restores the
     * right-side drawable and refreshes the text.
     */
    private void endingAnim(){
        AlphaAnimation animation = new AlphaAnimation(1.0f,0.8f);
        animation.setDuration(200);
        animation.setRepeatCount(2);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                progress.setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.progress_pk_attack_right));
                progress.clearAnimation();
                int val = progress.getProgress()*PeakValue/maxPg;
                attackTextView.setText(val+defStr);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        progress.startAnimation(animation);
    }

    public void setAttackTextView(TextView attackTextView) {
        this.attackTextView = attackTextView;
    }

    public int getProgress(){
        return progress.getProgress();
    }
}
