/*
 * Shows a full-screen player for one video whose address and cover image arrive as intent extras.
 * Once storage permission is granted, it either plays the path it was given or downloads the video
 * into the app's video folder and plays the saved file, reusing a copy already there. A single
 * Handler drives the UI: it polls the player position into the seek bar every 500 ms, shows the
 * loading circle after a delay, and shows the reload panel on failure. The listeners, lifecycle
 * methods and Handler share isPauseVideo, cur_time and isDownLoadSuccess, which decide whether
 * playback resumes, what a touch does and whether the downloaded file is deleted on exit.
 */
package com.renvovel.student.modules.archive.widget;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.LodingCircleView;
import com.renvovel.student.utils.StringUtils;

import java.io.File;

public class VideoActivity extends BaseActivity {
    private HttpUtils utils;
    private HttpHandler httpHandler;
    private String url;
    private String image_url;
    /**
     * Set only once a playable file is known to be on disk. While it is false, a touch on the
     * video leaves the screen, and leaving deletes the file at the download path.
     */
    private boolean isDownLoadSuccess = false;//是否下载成功
    /**
     * 视频播放选项
     */
    @Bind(R.id.video_view)
    VideoView video_view;
    @Bind(R.id.rl_reload)
    RelativeLayout rl_reload;
    @Bind(R.id.image_close)
    ImageView image_close;
    @Bind(R.id.image_pause)
    ImageView image_pause;
    @Bind(R.id.image_first)
    ImageView image_first;
    @Bind(R.id.ll_controle)
    LinearLayout ll_controle;
    @Bind(R.id.tv_cur_time)
    TextView tv_cur_time;
    @Bind(R.id.tv_totle_time)
    TextView tv_totle_time;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.loding_view)
    LodingCircleView loding_view;
    @Bind(R.id.fl_pause)
    FrameLayout fl_pause;
    @Bind(R.id.fl_close)
    FrameLayout fl_close;
    /**
     * Duration in milliseconds, set on first preparation and used as the seek bar maximum and as
     * the final progress on completion. cur_time holds the last position in milliseconds and is
     * read back when playback is restored.
     */
    private int totle_time;
    private int cur_time = 0;
    private final int UPDATE_UI = 1;
    private final int LODING_VIEW_SHOW = 2;
    private final int LODING_VIEW_GONE = 3;
    /**
     * True while the button or onPause has paused playback. It stops the position polling and
     * makes the next onPrepared seek back and restart, instead of starting from the beginning.
     */
    private boolean isPauseVideo = false;//播放暂停标致
    /**
     * Handles the three message codes on the main thread. UPDATE_UI copies the player position
     * into the seek bar and reposts itself 500 ms later, so it runs until it is removed or
     * isPauseVideo is set; a message already queued stops at that check. LODING_VIEW_GONE is the
     * failure path: it toasts, hides the loading circle and reveals the reload panel.
     */
    Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI && !isPauseVideo) {
                cur_time = video_view.getCurrentPosition();
                seekbar.setProgress(cur_time);
                Log.e("cur_time", "" + cur_time);
                uiHandle.sendEmptyMessageDelayed(UPDATE_UI, 500);
            } else if (msg.what == LODING_VIEW_SHOW) {
                loding_view.setVisibility(View.VISIBLE);
            } else if (msg.what == LODING_VIEW_GONE) {
                showToast("下载失败");
                loding_view.setVisibility(View.GONE);
                rl_reload.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is added, so both window settings
        // come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the permissions library, which delivers onGranted or onDenied to
        // the PermissionsResultAction passed in initData.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void initData() {
        super.initData();
        image_url = getIntent().getStringExtra("image_url");//首张图片地址
        url = getIntent().getStringExtra("video_url");//视频地址
        utils = new HttpUtils();
        //检查外部存储权限
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Nothing starts while isPaused is set. A non-empty islocal extra sends url
                // straight to the player as a file path; an empty or missing one takes the
                // download path.
                if (isPaused) return;
                //播放视频，如果视频下载过了就不用下载了
                String islocal = getIntent().getStringExtra("islocal");
                if (StringUtils.isEmpty(islocal)) {
                    utils = new HttpUtils();
                    playVideoAndDownLoad();
                } else {
                    playLocalVideo();
                }

            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                showToast("没有写入文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    @Override
    protected void initView() {
        // Without a cover address, a bundled placeholder is used. Otherwise a size suffix is
        // appended to the address, so "img/p" loads "img/p_400x800.jpg", and Glide caches both the
        // original and the resized copy on disk.
        if (StringUtils.isEmpty(image_url)) {
            image_first.setBackgroundResource(R.mipmap.image_video_v);
        }else{
            Glide.with(this)
                    .load(image_url+"_400x800.jpg")      // 加载图片
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image_first);
        }

        //视频播放完毕

        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the bar is pinned to the full length, the button shows the play
                // icon, and polling stops so the bar stays at its end.
                seekbar.setProgress(totle_time);
                image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                uiHandle.removeMessages(UPDATE_UI);
            }
        });
        video_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int eventAction = motionEvent.getAction();
                switch (eventAction) {
                    // Once the file is ready, a press shows or hides the close button and control
                    // bar together; before that, a press leaves the screen. Returning false leaves
                    // the event unconsumed.
                    case MotionEvent.ACTION_DOWN:
                        if (isDownLoadSuccess) {
                            if (image_close.getVisibility() == View.VISIBLE) {
                                image_close.setVisibility(View.GONE);
                                ll_controle.setVisibility(View.GONE);
                            } else {
                                image_close.setVisibility(View.VISIBLE);
                                ll_controle.setVisibility(View.VISIBLE);
                            }
                        }else{
                            onBackPressed();
                        }

                }

                return false;
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // If preparation happens while isPauseVideo is set, the pause icon is set, the
                // player seeks back to cur_time, and the seek-complete listener restarts playback,
                // clears the flag and resumes polling.
                if (isPauseVideo) {
                    image_pause.setBackgroundResource(R.mipmap.image_video_pause);
                    video_view.seekTo(cur_time);
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            // The listener detaches itself on the first seek after a resume, so
                            // later seek-bar seeks don't restart playback.
                            mp.setOnSeekCompleteListener(null);
                            if (isPauseVideo) {
                                video_view.start();
                                isPauseVideo = false;
                                Log.e("onPrepared-cur_time", "" + cur_time);
                                uiHandle.sendEmptyMessage(UPDATE_UI);
                            }
                        }
                    });
                } else {
                    // First preparation. The local totle_time shadows the field, hence the
                    // qualified VideoActivity.this.totle_time for the seek bar maximum. The cover
                    // image is hidden only after playback starts.
                    int totle_time = mp.getDuration();
                    setTime(tv_totle_time, totle_time);
                    uiHandle.sendEmptyMessage(UPDATE_UI);//更新进度条
                    VideoActivity.this.totle_time = video_view.getDuration();
                    seekbar.setMax(VideoActivity.this.totle_time);
                    video_view.start();
                    video_view.requestFocus();
                    image_first.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up. 65000 gives s = 65 and
     * "01:05"; 3725000 gives s = 3725, which is one hour, so "01:02:05". Sub-second remainders are
     * dropped.
     */
    private void setTime(TextView textView, int time) {
        int s = time / 1000;
        if (s / 3600 == 0) {
            textView.setText(String.format("%02d:%02d", s % 3600 / 60, s % 60));
        } else {
            textView.setText(String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
        }
    }

    @Override
    protected void initEvent() {
        rl_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //视频加载失败
                rl_reload.setVisibility(View.GONE);
                // Retry runs the whole download path again, which first checks whether the file
                // already exists.
                playVideoAndDownLoad();
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {//当进度条的值改变时响应
                // Fires for the Handler's setProgress as well as for drags, so the current-time
                // label follows both.
                setTime(tv_cur_time, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {//当进度条开始滚动时响应
                // Polling stops during a drag so the Handler does not overwrite the thumb
                // position.
                uiHandle.removeMessages(UPDATE_UI);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//当手放开进度条时响应
                // Polling restarts, and the released thumb position is stored in cur_time before
                // seeking, so a later resume after a pause returns to this point.
                uiHandle.sendEmptyMessage(UPDATE_UI);
                cur_time = seekBar.getProgress();
                video_view.seekTo(cur_time);
            }
        });

        fl_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles on the player's own isPlaying state, keeping isPauseVideo,
                // the icon and the polling in step with it.
                if (video_view.isPlaying()) {
                    isPauseVideo = true;
                    image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                    uiHandle.removeMessages(UPDATE_UI);
                    video_view.pause();
                } else {
                    isPauseVideo = false;
                    image_pause.setBackgroundResource(R.mipmap.image_video_pause);
                    uiHandle.sendEmptyMessage(UPDATE_UI);
                    video_view.start();
                }
            }
        });
        fl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_video);
    }

    /**
     * 直接播放本地视频
     */
    private void playLocalVideo() {
        // Here url itself is the file path and the cover is hidden at once. Playback begins in
        // onPrepared once the player has prepared the source.
        isDownLoadSuccess = true;
        image_first.setVisibility(View.GONE);
        video_view.setVideoPath(url);
    }

    /**
     * 如果视频下载过了就播放视频，
     * 没有下载就从网络上下载后再播放
     */
    private void playVideoAndDownLoad() {
        isDownLoadSuccess = false;
        // File name is the text after the last separator, e.g. ".../v/abc.mp4" gives "abc.mp4".
        // onSuccess, onBackPressed and onDestroy derive the same path; all must match.
        String fileName = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
        final String path = G.APP_VIDEO + fileName;
        // An existing file at the path is treated as a complete download and played at once,
        // without the loading circle.
        if (new File(path).exists()) {
            isDownLoadSuccess = true;
            image_first.setVisibility(View.GONE);
            loding_view.setVisibility(View.GONE);
            video_view.setVideoPath(path);
        } else {
            //视频加载中
            image_first.setVisibility(View.VISIBLE);
            // The loading circle appears only after 500 ms, and onSuccess or onFailure removes
            // that message, so a fast result never shows it.
            uiHandle.sendEmptyMessageDelayed(LODING_VIEW_SHOW, 500);
            isDownLoadSuccess = false;
            // xUtils downloads url directly to path. The returned handler is kept so back and
            // destroy can cancel it.
            httpHandler = utils.download(url, path, new RequestCallBack<File>() {
                @Override
                public void onCancelled() {
                    super.onCancelled();
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    //加载成功，应该显示控制面板
                    loding_view.setVisibility(View.GONE);
                    uiHandle.removeMessages(LODING_VIEW_SHOW);
                    isDownLoadSuccess = true;
                    String fileName = url.substring((url.lastIndexOf(File.separator) + 1), url.length());
                    String path = G.APP_VIDEO + fileName;
                    // Plays from the derived path rather than from the response file; the two
                    // match only while this derivation matches the one above.
                    video_view.setVideoPath(path);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    uiHandle.removeMessages(LODING_VIEW_SHOW);
                    // The file is removed before the failure message shows 600 ms later, so a
                    // retry downloads afresh instead of finding a partial file.
                    new File(path).delete();
                    uiHandle.sendEmptyMessageDelayed(LODING_VIEW_GONE, 600);
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                    // Progress as a whole percent: current 250 of total 1000 gives 25.0, passed on
                    // as 25.
                    float percent = (current / (float) total) * 100;
                    loding_view.setProgerss((int) percent, true);
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving cancels any running download and, unless a full file was confirmed, deletes
        // whatever exists at the download path.
        super.onBackPressed();
        if (httpHandler != null) {
            httpHandler.cancel();
        }
        if (!isDownLoadSuccess) {
            String fileName = url.substring((url.lastIndexOf(File.separator) + 1), url.length());
            String path = G.APP_VIDEO + fileName;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Going to the background pauses the same way the button does, setting isPauseVideo so the
        // next onPrepared seeks back to cur_time and restarts.
        if (video_view.isPlaying()) {
            isPauseVideo = true;
            image_pause.setBackgroundResource(R.mipmap.image_video_play2);
            uiHandle.removeMessages(UPDATE_UI);
            video_view.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending polling and loading messages are dropped first so none reaches the views
        // afterwards. An unfinished download is then cancelled and its file deleted, and suspend
        // releases the player.
        uiHandle.removeCallbacksAndMessages(null);
        if (httpHandler != null && !isDownLoadSuccess) {
            httpHandler.cancel();
            new File(G.APP_VIDEO + url.substring(url.lastIndexOf(File.separator) + 1)).delete();
        }
        video_view.suspend();
    }
}
