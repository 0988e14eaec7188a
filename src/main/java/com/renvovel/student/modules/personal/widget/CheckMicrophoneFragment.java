/*
 * Runs a microphone check by recording from the mic and showing the live level on `voiceLine`.
 * `initData` checks the record and storage permissions, and asks for them when needed. Once both
 * are granted, `initMediaPlayer` prepares and starts a `MediaRecorder` and launches a thread
 * running `run`. That thread posts a message every 50 ms, and the handler turns the recorder's
 * peak amplitude into a level for the view. `onDestroy` releases the recorder and clears `isAlive`
 * to stop the loop, and the button closes the host activity.
 */
package com.renvovel.student.modules.personal.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.VoiceLineView;

import java.io.File;
import java.io.IOException;

/**
 * 检测Mic
 */

public class CheckMicrophoneFragment extends StudentBaseFragment implements Runnable {

    @Bind(R.id.voiceLine)
    VoiceLineView voiceLine;
    @Bind(R.id.tv_start)
    TextView tv_start;

    //录音类
    private MediaRecorder mMediaRecorder;

    /**
     * Loop flag for the polling thread started in `initMediaPlayer`; only `onDestroy` sets it to
     * false.
     */
    private boolean isAlive = true;

    @Override
    public void initEvent() {

    }

    /**
     * If either permission is missing, both are requested together with code 1000, and recording
     * starts later from `doNext`; otherwise recording starts at once.
     */
    @Override
    public void initData() {
        //判断权限
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //动态申请录音和写存储权限
            requestPermissions(new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        } else {
            initMediaPlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);

    }

    private void doNext(int requestCode, int[] grantResults) {
        //之前申请的请求码是1000,回调里面的这个也是，所以一样
        if (requestCode == 1000) {
            // Recording starts only when exactly two results come back and both are granted. A
            // denial or an empty result array, as from a cancelled request, shows the toast and
            // never starts the recorder.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initMediaPlayer();
            } else {
                Toast.makeText(mActivity, "没有读取麦克风权限,请到设置->应用管理 添加本应用的相关权限", Toast
                        .LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The setter calls follow the order `MediaRecorder` requires: source, then format, encoder,
     * output file and max duration, then `prepare` and `start`. Calling them out of order throws
     * `IllegalStateException`, which the outer `RuntimeException` catch turns into the failure
     * toast.
     */
    private void initMediaPlayer() {
        try {
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }

            // 从麦克风源进行录音
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 设置音频编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // Output goes to a fixed `test.log` at the external storage root. If creating the file
            // fails, the error is only logged and the path is still handed to the recorder.
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "test.log");
            if (!file.exists()) {
                try {
                    //创建用于存储录音的输出文件
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 设置输出文件的路径
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            //设置录音的最大时长
            mMediaRecorder.setMaxDuration(600000);
            try {
                //准备录音
                mMediaRecorder.prepare();
                try {
                    //开始录音
                    mMediaRecorder.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "麦克风启动失败,无法进行检测", Toast.LENGTH_SHORT).show();
                }
                // This line is reached whenever `prepare` succeeds, even if `start` threw just
                // above, so polling begins in both cases.
                new Thread(this).start();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mActivity, "麦克风启动失败,无法进行检测", Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "麦克风启动失败,无法进行检测", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_microphone;
    }

    @Override
    public void initView() {
        voiceLine.start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can still arrive after `onDestroy` has released and nulled the recorder, so
            // a null recorder is skipped.
            if (mMediaRecorder == null) return;
            // `getMaxAmplitude` gives the peak since its last call. For example, a peak of 1000
            // gives ratio 10, so 60 × log10(10) = 60; a peak of 10000 gives 120. Any peak of 100
            // or less gives 0.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / 100;
            double db = 0;
            if (ratio > 1) {
                db = 60 * Math.log10(ratio);
            }
            voiceLine.setVolume((int) db);
        }
    };

    //子线程定时刷新音量
    @Override
    public void run() {
        // Posts one refresh about every 50 ms, roughly 20 per second, until `isAlive` is cleared.
        while (isAlive) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        isAlive = false; //当页面被干掉..要结束子线程
    }

    @OnClick({R.id.tv_start})
    public void click(View view) {
        // The only handled id is `tv_start`, which closes the whole host activity.
        switch (view.getId()) {
            case R.id.tv_start:
                mActivity.finish();
                break;
        }
    }
}
