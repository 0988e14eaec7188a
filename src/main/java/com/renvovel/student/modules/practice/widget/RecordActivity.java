/*
 * Screen that records microphone audio and shows a live volume line after a scale animation steps
 * through four images. initData prepares and starts a MediaRecorder writing to test.log on
 * external storage, then starts a thread running run, which posts a message every 100 ms. The
 * main-thread handler turns the peak amplitude into a decibel-like value for voiceLine. onResume
 * starts the animation, and its end hides the overlay and starts voiceLine. onDestroy releases the
 * recorder and clears isAlive to end the polling loop.
 */
package com.renvovel.student.modules.practice.widget;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.views.VoiceLineView;

import java.io.File;
import java.io.IOException;

public class RecordActivity extends BaseActivity implements Runnable {
    @Bind(R.id.voiceLine)
    VoiceLineView voiceLine;
    private MediaRecorder mMediaRecorder;
    /**
     * Set to false in onDestroy to end the loop in run.
     */
    private boolean isAlive = true;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update
     * voiceLine while run posts from its own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages still queued after onDestroy has released and nulled the recorder.
            if (mMediaRecorder == null) {
                return;
            }
            // getMaxAmplitude returns the peak since the previous call, so each 100 ms tick
            // reports that interval's peak. Amplitude 1000 gives ratio 10 and db 60, 10000 gives
            // 120, and 100 or less leaves db at 0.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / 100;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 60 * Math.log10(ratio);
            }
            voiceLine.setVolume((int) db);
        }
    };
    @Bind(R.id.iv_animation)
    ImageView iv_animation;
    private Animation mAnimation_time;
    @Bind(R.id.v_bg)
    View v_bg;
    /**
     * Counts repeats of the current animation. It is reset in startTimeAnimation, so each run
     * starts again from the ready image.
     */
    int animationRepeatCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen replays the whole animation.
        startTimeAnimation();
    }

    public void startTimeAnimation() {
        animationRepeatCount = 0;
        mAnimation_time = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation_time.setDuration(500);
        // Seven repeats give eight 500 ms passes, 4 seconds in all. With REVERSE mode set below,
        // the passes alternate between growing from the centre and shrinking back.
        mAnimation_time.setRepeatCount(7);
        iv_animation.setImageResource(R.mipmap.record_animation_ready);
        mAnimation_time.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("onAnimation", "onAnimationStart");
                iv_animation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d("onAnimation", "onAnimationRepeat");
                animationRepeatCount++;
                // Repeats 2, 4 and 6 each follow a shrinking pass, so the image changes (ready,
                // then third, second, first) while it is at zero size.
                if (animationRepeatCount == 2) {
                    iv_animation.setImageResource(R.mipmap.record_animation_third);
                } else if (animationRepeatCount == 4) {
                    iv_animation.setImageResource(R.mipmap.record_animation_second);
                } else if (animationRepeatCount == 6) {
                    iv_animation.setImageResource(R.mipmap.record_animation_first);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d("onAnimation", "onAnimationEnd");
                iv_animation.setVisibility(View.GONE);
                v_bg.setVisibility(View.GONE);
                // voiceLine starts only after the last pass has ended.
                voiceLine.start();
            }
        });
        // 设置循环模式
        mAnimation_time.setRepeatMode(Animation.REVERSE);
        iv_animation.startAnimation(mAnimation_time);
    }

    @Override
    protected void initData() {
        super.initData();
        initMediaPlayer();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void run() {
        while (isAlive) {
            handler.sendEmptyMessage(0);
            try {
                // Limits ticks to about ten per second. An interrupt is only logged, and the loop
                // continues while isAlive is true.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recorder is released before isAlive is cleared. Messages posted in between are
        // dropped by the null check in handleMessage.
        if (mMediaRecorder != null) {
            //释放资源
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isAlive = false;
    }


    private void initMediaPlayer() {
        // Reuses the recorder if one is already set.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        //设置声音录制源
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs this order: source, output format, encoder, output file, then
        // prepare and start. Out-of-order calls throw IllegalStateException.
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

        //这是为了 新建一个存放录音的文件类
        File mRecAudioFile;
        // Output path is the external storage root plus test.log. An existing file is reused, and
        // a failed create is only logged.
        mRecAudioFile = new File(Environment.getExternalStorageDirectory().getPath() + "", "test.log");
        if (!mRecAudioFile.exists()) {
            try {
                mRecAudioFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //设置将要写入的文件
        mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
        //录制最大时长
        mMediaRecorder.setMaxDuration(1000 * 60 * 10);
        // The maximum duration set above is 600000 ms, ten minutes. If prepare throws IOException,
        // the polling thread never starts. A failing start is caught separately, so the thread
        // still starts.
        try {
            //准备录制 捕获异常
            mMediaRecorder.prepare();
            try {
                mMediaRecorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            new Thread(this).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
