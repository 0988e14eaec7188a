/*
 * Runs a speaker check by playing the bundled `test1` sound and animating `voicLine` while it
 * plays. `initData` creates the player and the `AudioManager`, and `initEvent` and `initView` rely
 * on both already being set. If no wired headset is detected, a confirm dialog is shown first, and
 * playback starts from `onConfirmClick`. "Can" releases the player and swaps in the microphone
 * check; "cannot" replays. Pausing or destroying the fragment releases the player and stops the
 * meter refresh.
 */
package com.renvovel.student.modules.personal.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.VoiceLineView;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.MediaUtils;
import com.fenbevel.aoplibrary.annotations.DebugTrace;
import com.fenbevel.utils.LogLevel;

/**
 * 检测扬声器的页面
 */

public class CheckTrumpetFragment extends StudentBaseFragment implements DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {

    @Bind(R.id.voicLine)
    VoiceLineView voicLine;
    @Bind(R.id.tv_can)
    TextView tv_can;
    @Bind(R.id.tv_cannot)
    TextView tv_cannot;
    private MediaPlayer mMediaPlayer;    //播放器
    private Handler handler = new Handler();

    private AudioManager audioManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_trumpet;
    }

    @Override
    public void initEvent() {
        // This listener only applies to the player created in `initData`. Each `play` replaces
        // that player and attaches its own identical listener.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // 当播放完成时候会走
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 停止音量刷新
                handler.removeCallbacks(volumeRunnable);
                voicLine.setVolume(0);
                showToast("音乐播放完");
            }
        });
        tv_can.setOnClickListener(new View.OnClickListener() {
            //可以
            @Override
            @DebugTrace(lever = LogLevel.ERROR)
            public void onClick(View v) {
                // The player is released before the fragment in `fl_content` is replaced, so the
                // sound stops when the microphone check opens.
                MediaUtils.release(mMediaPlayer);
                mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CheckMicrophoneFragment()).commit();
            }
        });
        tv_cannot.setOnClickListener(new View.OnClickListener() {
            //立即重试
            @Override
            public void onClick(View v) {
                replay();
            }
        });
    }

    @Override
    public void initData() {
        mMediaPlayer = MediaUtils.create(mActivity, R.raw.test1);
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);

    }

    DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    @Override
    public void initView() {
        // No playback happens here without a wired headset. The dialog is built once and reused on
        // later calls.
        if (!audioManager.isWiredHeadsetOn()) {
            if (dialogFragmentWithSingleConfirm == null) {
                dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(getResources().getString(R.string.headset_no));
                dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
            }
            DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, getFragmentManager(), "check");
            return;
        }
        play();
    }

    @Override
    @DebugTrace(lever = LogLevel.ERROR)
    public void onPause() {
        super.onPause();
        // Releasing here means returning to the fragment does not resume the sound; playback
        // restarts only through `replay` or `onConfirmClick`.
        MediaUtils.release(mMediaPlayer);
        handler.removeCallbacks(volumeRunnable);
    }

    @Override
    @DebugTrace(lever = LogLevel.ERROR)
    public void onDestroy() {
        super.onDestroy();
        MediaUtils.release(mMediaPlayer);
        handler.removeCallbacks(volumeRunnable);
    }


    /**
     * Reposts itself every 200 ms, the first time 100 ms after `start`, and always sets the same
     * level of 200. It stops only when `removeCallbacks` runs on completion, pause or destroy.
     */
    private Runnable volumeRunnable = new Runnable() {
        @Override
        public void run() {
            voicLine.setVolume(100 * 2);
            handler.postDelayed(volumeRunnable, 200);
        }
    };

    /**
     * `voicLine.start` runs before the player exists, so the line animates even when creation
     * fails.
     */
    private void play() {
        voicLine.start();
        // Every call releases the previous player and creates a fresh one. If MediaUtils.create
        // returns null, nothing plays and no refresh is scheduled.
        MediaUtils.release(mMediaPlayer);
        mMediaPlayer = MediaUtils.create(mActivity, R.raw.test1);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            handler.postDelayed(volumeRunnable, 100);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // 当播放完成时候会走
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 停止音量刷新
                    handler.removeCallbacks(volumeRunnable);
                    voicLine.setVolume(0);
                    showToast("音乐播放完");
                }
            });
        }
    }

    private void replay() {
        MediaUtils.release(mMediaPlayer);
        // Resets the meter to 0 before `play` releases the player again and builds a new one.
        voicLine.setVolume(0);
        voicLine.start();
        play();
    }


    @Override
    public void onConfirmClick(String tag) {
        // Playback starts after dismissal without checking the headset again.
        dialogFragmentWithSingleConfirm.dismiss();
        play();
    }

}
