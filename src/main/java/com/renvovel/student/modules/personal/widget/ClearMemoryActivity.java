/*
 * Shows the size of the music cache folder and clears it with an animation. `initData` parses the
 * reported size into a number and a two-character unit, then sets the view's starting fill and
 * text. A click on `tv_clear` starts two things at once: `CleanTask` deletes the folder contents
 * in the background, while `testSize` counts the displayed size and fill down on its own thread.
 * When the countdown ends, `myHandler` shows the done toast and greys out and disables the button.
 * `cleaning` and the button state link the two paths.
 */
package com.renvovel.student.modules.personal.widget;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.CleanView;
import com.renvovel.student.utils.DataCleanManager;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清理缓存
 */
public class ClearMemoryActivity extends StudentBaseActivity implements View.OnClickListener {
    @Bind(R.id.sinking)
    CleanView cleanView;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    private File musicFile;
    private String unit;   //单位
    /**
     * `percent` is the live fill level of `cleanView`; `first_percent` keeps its starting value
     * for the step calculation.
     */
    private float percent = 0, first_percent = 0;
    private float memorySize = 0, nowMemorySize = 0, decreasing_size = 0;  //大小
    /**
     * Read by `onPostExecute` on the UI thread and written by the countdown thread; it is true
     * while the countdown runs.
     */
    private volatile boolean cleaning = false;

    @Override
    protected void initEvent() {
        tv_clear.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        musicFile = new File(G.APP_MUSIC);
        try {
            String size = DataCleanManager.getCacheSize(musicFile);
            // The last two characters are taken as the unit and the rest as the number. For
            // example, "3.50MB" gives 3.5 and "MB". A string that fails to parse is only logged,
            // leaving `memorySize` at 0, so `initView` disables the button.
            memorySize = Float.parseFloat(size.substring(0, size.length() - 2));
            unit = size.substring(size.length() - 2, size.length());
            // The fill is the size divided by 10 and ignores the unit. 3.5 gives 0.35, 25 is
            // capped at 1, and 0.4 would give 0.04 but is raised to 0.1.
            percent = memorySize / 10;

            if (percent > 1) {
                //百分比最大为1
                percent = 1;
            } else if (memorySize < 1 && memorySize > 0) {
                percent = (float) 0.1;
            } else if (memorySize <= 0) {
                percent = 0;
            }
            first_percent = percent;
            if (memorySize > 0) {
                // This is the amount removed per 0.01 step, so the text reaches zero as the fill
                // does. For 3.5 with fill 0.35: 3.5 / 35 = 0.1 per step.
                decreasing_size = memorySize / (first_percent * 100);
            }
            cleanView.setText(size);
            cleanView.setPercent(percent);
        } catch (Exception e) {
            MyLogUtil.e(e.toString());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (memorySize <= 0) {    //缓存为空就不让点击
            tv_clear.setBackgroundResource(R.drawable.bg_grey_angle_25);
            tv_clear.setEnabled(false);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_clear_memory);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:

                // An empty cache only shows the done toast; nothing is deleted or animated.
                if (memorySize <= 0) {
                    showToast("清理完成");
                    return;
                }
                // Deletion runs in CleanTask while testSize animates on its own thread.
                // onPostExecute re-enables the button only once the animation has ended, and the
                // handler message at the end of the animation disables it again.
                tv_clear.setEnabled(false);
                cleaning = true;
                new CleanTask().execute();
                testSize();
                break;
        }
    }

    /**
     * Each pass takes one size step off, rounds to two decimals, and shows the size, never below
     * 0. It then lowers the fill by 0.01 and sleeps 50 ms. The loop ends once the fill drops below
     * zero; a 0.35 start takes about 36 passes, roughly 1.8 s.
     */
    private void testSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //只要百分比还不小于0,就循环下去
                while (percent >= 0) {
                    try {
                        memorySize = memorySize - decreasing_size;

                        //保留2位小数,格式化，不然像0.376或者0.3434之类的
                        BigDecimal bigDecimal = new BigDecimal(memorySize);
                        memorySize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        if (memorySize <= 0) {//当减到小于0了，这时我们限定为0
                            cleanView.setText(0.0 + unit);
                        } else {
                            cleanView.setText(memorySize + unit);
                        }
                    } catch (Exception e) {
                        MyLogUtil.e(e.toString());
                    }


                    //每次减去一定百分比的percent
                    percent = percent - 0.01f;
                    cleanView.setPercent(percent);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The loop exits only with a negative fill, so this always snaps it to 0 and shows
                // zero size.
                if (percent <= 0) {
                    percent = 0;
                    cleanView.setText(0.0 + unit);
                }
                cleaning = false;
                // This message reaches the handler on the UI thread, where the button is greyed
                // out and disabled for good.
                myHandler.sendEmptyMessage(0);

                cleanView.setPercent(percent);
            }
        }).start();
    }


    /**
     * Runs on the UI thread; `what == 0` is the only case, sent when the countdown finishes.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast("清理完成");
                    tv_clear.setBackgroundResource(R.drawable.bg_grey_angle_25);
                    tv_clear.setEnabled(false);
                    break;
            }
        }
    };

    /**
     * 异步任务
     */
    private class CleanTask extends AsyncTask<String, String, String> {

        /**
         * 在doInBackground(Params...)之前被调用在ui线程执行
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * 在onPreExecute()完成后立即执行，用于执行较为费时的操作，此方法将接收输入参数和返回计算结果。
         * 在执行过程中可以调用publishProgress(Progress...)来更新任务的进度。
         */
        @Override
        protected String doInBackground(String... params) {
            // Deletes the contents of `G.APP_MUSIC` off the UI thread, independent of the
            // animation's timing; the result is always null and unused.
            DataCleanManager.deleteFolderFile(G.APP_MUSIC, false);
            return null;
        }

        /**
         * 在调用publishProgress(Progress...)时此方法被执行，直接将进度信息更新到UI组件上
         */
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        /**
         * 当后台操作结束时，此方法将会被调用，计算结果将做为参数传递到此方法中，直接将结果显示到UI组件上
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            tv_clear.setEnabled(!cleaning);
        }
    }
}
