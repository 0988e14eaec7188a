/*
 * Shows download progress as a percentage on a NumberProgressBar inside an untitled dialog and
 * reports completion. Callers feed raw counts into onProgressChange, which converts them to a
 * percentage. The bar's own listener calls the done listener once the reported value reaches the
 * bar's maximum.
 */
package com.renvovel.student.common.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;

public class DialogProgressFragment extends BaseFragment implements OnProgressBarListener {
    NumberProgressBar npb_download_progress;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_progress;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void initEvent() {

        // The bar tells each change of its percentage; the done listener hears it reach the max.
        npb_download_progress.setOnProgressBarListener(new OnProgressBarListener() {
            @Override
            public void onProgressChange(long current, long max) {
                // Without a done listener the completion is silently ignored.
                if (current == max && mOnDoneListener != null) {
                    mOnDoneListener.onDone();
                }
            }
        });
    }
    @Override
    public void initData() {
    }
    @Override
    public void initView() {
        // initEvent dereferences this field, so initView must run before it.
        npb_download_progress = (NumberProgressBar) rootView.findViewById(R.id.npb_download_progress);
    }

    @Override
    public void onProgressChange(long current, long max) {
        // Scales to 0–100 in long arithmetic before the int cast, so large byte counts don't
        // overflow; for example 512 of 2048 gives 25. max must be non-zero.
        npb_download_progress.setProgress((int) (current*100/max));
    }
    private OnDoneListener mOnDoneListener;

    public void setOnDoneListener(OnDoneListener onDoneListener){
        this.mOnDoneListener = onDoneListener;
    }
    public interface OnDoneListener{
        void onDone();
    }

}
