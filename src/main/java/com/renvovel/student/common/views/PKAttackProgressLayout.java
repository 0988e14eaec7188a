/*
 * A compound view that inflates a layout holding a ProgressBar, adds attack points onto the bar
 * and writes the resulting value into a TextView supplied by the caller, with the label placed
 * before the number. setPeakValue must run before setAttackAdd, because maxPg starts at zero and
 * every value shown is divided by it. setAttackTextView must also run first, or setting the text
 * throws a NullPointerException.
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

public class PKAttackProgressLayout extends RelativeLayout {
    ProgressBar progress;
    private String defStr = "攻击值: ";
    private int PeakValue = 400;
    private int maxPg;

    private TextView attackTextView;

    /**
     * Sets the peak and the bar maximum to the same number, so the scaling in setAttackAdd becomes
     * one to one and the value shown equals the bar progress.
     */
    public void setPeakValue(int peakValue) {
        PeakValue = peakValue;
        maxPg = peakValue;
        progress.setMax(maxPg);
    }

    public PKAttackProgressLayout(Context context){
        this(context,null);
    }
    public PKAttackProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PKAttackProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.layout_pk_attack_progress,this);
        progress = (ProgressBar) layout.findViewById(R.id.progress);
    }
    public void setAttackAdd(int i){
        int p = progress.getProgress();
        //按比例分配
        i = i*maxPg/PeakValue;
        // The first add on an empty bar is applied as is, and the ProgressBar itself limits it to
        // its maximum.
        if( p == 0){
            progress.setProgress(i);
            int val = progress.getProgress()*PeakValue/maxPg;
            attackTextView.setText(defStr+val);
        }else if(p >= maxPg){
            return;
        }else {
            // Adds to the current progress and stops at the maximum, e.g. maxPg 400, p 350, i 100
            // gives 450, so the bar is set to 400 and the text shows 400.
            i += p;
            if(i> maxPg){
                progress.setProgress(maxPg);
            }else {
                progress.setProgress(i);
            }
            int val = progress.getProgress()*PeakValue/maxPg;
            attackTextView.setText(defStr+val);
        }
    }

    /**
     * Fades the bar from full alpha to 0.8 over 200 ms, played three times in all because of two
     * repeats, then restores the bar drawable and rewrites the value text.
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
                progress.setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.progress_pk_attack));
                progress.clearAnimation();
                int val = progress.getProgress()*PeakValue/maxPg;
                attackTextView.setText(defStr+val);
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
}
