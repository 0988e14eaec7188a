/*
 * Shows one media item on a preview screen: getInstance stores a path and a type, and onCreateView
 * picks a video player (type 2), a GIF view (path ending in gif), or a zoomable bitmap that Glide
 * loads from a URL or a local file. The play button, the pause frame, the seek bar and a Handler
 * share the video playback state, and the Handler polls the VideoView every 500 ms while it plays.
 * Taps on the image or video cast the host to ImagePreviewActivity to toggle its bars, so the
 * fragment must live in that activity. onStart wires the video listeners onto views that
 * onCreateView has already looked up.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yongchun.library.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 预览图片fragment
 */
public class ImagePreviewFragment extends Fragment {

    /**
     * Argument keys written by getInstance and read back in onCreateView.
     */
    public static final String PATH = "path";
    public static final String TYPE = "TYPE";
    public String APPNAME = "xzmusic";
    /**
     * Directory under external storage that is searched for stored copies of GIFs, directly and in
     * its gif/ subfolder.
     */
    public String STORAGEPATH = Environment.getExternalStorageDirectory() + "/" + APPNAME + "/";
    private ImageView mMediaPlay;
    private VideoView video_view;
    ImageView image_pause;
    FrameLayout fl_pause;
    ImageView image_first;
    LinearLayout ll_controle;
    TextView tv_cur_time;
    TextView tv_totle_time;
    SeekBar seekbar;
    /**
     * Last polled playback position in milliseconds.
     */
    private int cur_time = 0;
    private final int UPDATE_UI = 1;
    /**
     * Each UPDATE_UI message copies position and duration into the seek bar and then reposts
     * itself after 500 ms, so one message starts a loop that runs until removeMessages is called.
     * Setting the progress also fires onProgressChanged, which refreshes the current-time label.
     */
    Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                cur_time = video_view.getCurrentPosition();
                int totle_time = video_view.getDuration();
                seekbar.setMax(totle_time);
                seekbar.setProgress(cur_time);
                uiHandle.sendEmptyMessageDelayed(UPDATE_UI, 500);
            }
        }
    };

    /**
     * onCreateView reads only these arguments, so a fragment built any other way has none to read.
     */
    public static ImagePreviewFragment getInstance(String path, int type) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.preview_image);
        GifImageView imageView2 = (GifImageView) view.findViewById(R.id.gif_imageview);
        FrameLayout fl_video = (FrameLayout) view.findViewById(R.id.fl_video);
        mMediaPlay = (ImageView) view.findViewById(R.id.media_play);
        video_view = (VideoView) view.findViewById(R.id.video_view);
        image_first = (ImageView) view.findViewById(R.id.image_first);
        ll_controle = (LinearLayout) view.findViewById(R.id.ll_controle);
        tv_cur_time = (TextView) view.findViewById(R.id.tv_cur_time);
        tv_totle_time = (TextView) view.findViewById(R.id.tv_totle_time);
        fl_pause = (FrameLayout) view.findViewById(R.id.fl_pause);
        image_pause = (ImageView) view.findViewById(R.id.image_pause);
        seekbar = (SeekBar) view.findViewById(R.id.seekbar);
        // Type 2 is video: both image views are hidden and Glide decodes the path into a still
        // bitmap for the cover image. The early return skips the PhotoViewAttacher, so taps on a
        // video are handled by the VideoView touch listener instead.
        if (getArguments().getInt(TYPE) == 2) {//视频
            fl_video.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(getArguments().getString(PATH))
                    .asBitmap()
                    .into(image_first);
            video_view.setVideoPath(getArguments().getString(PATH));
            return view;
        } else {
            fl_video.setVisibility(View.GONE);
        }
        // Final so the anonymous Glide targets below can call update() once their bitmap arrives.
        final PhotoViewAttacher mAttacher;
        // The suffix test is case-insensitive, so "x.GIF" matches too, and it runs before the http
        // test, so a remote GIF comes here rather than going to Glide.
        if (getArguments().getString(PATH).toLowerCase().endsWith("gif")) {
            mAttacher = new PhotoViewAttacher(imageView2);
            String filePathp = getArguments().getString(PATH);
            imageView2.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            if ("".equals(filePathp) || null == filePathp) {

            } else {
                // Three places are checked: the path itself, the storage directory plus the last
                // path segment, and its gif/ subfolder. The path wins over the plain stored copy,
                // but a copy in gif/ is shown afterwards and replaces whatever was shown. Decoding
                // errors are caught and ignored, which leaves the view empty.
                String fileNameHttp = getHttpFileName(filePathp);
                File destFile = new File(STORAGEPATH + fileNameHttp);
                File destFile2 = new File(STORAGEPATH + "gif/" + fileNameHttp);
                File imageFile = new File(filePathp);
                try {
                    if (imageFile.exists()) {
                        showGif(imageView2, imageFile);
                    } else if (destFile.exists()) {
                        showGif(imageView2, destFile);
                    }
                    if (destFile2.exists())
                        showGif(imageView2, destFile2);
                } catch (Exception e) {
                }
            }
        } else if (getArguments().getString(PATH).startsWith("http")) {
            mAttacher = new PhotoViewAttacher(imageView);
            // Glide is asked for a bitmap sized to a fixed 480x800 target and delivers it
            // asynchronously; update() then recomputes the zoom state for the new drawable.
            int width = 480;
            int height = 800;
            Glide.with(container.getContext())
                    .load(getArguments().getString(PATH))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                            mAttacher.update();
                        }
                    });
        } else {
            // Any other path is treated as a local file.
            mAttacher = new PhotoViewAttacher(imageView);
            int width = 480;
            int height = 800;
            imageView2.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(container.getContext())
                    .load(new File(getArguments().getString(PATH)))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                            mAttacher.update();
                        }
                    });
        }
        // A tap on the zoomable image toggles the activity's bars.
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImagePreviewActivity) getActivity()).switchBarVisibility();
            }
        });
        return view;
    }

    /**
     * Returns the text after the last slash, for example "a/b/c.gif" gives "c.gif". A string with
     * no slash is returned whole, and split drops trailing empty parts, so "a/b/" gives "b".
     */
    public String getHttpFileName(String url) {
        String[] urlP = url.split("/");
        return urlP[urlP.length - 1];
    }

    /**
     * Sets the GIF as the view's background and resizes the view to the screen width while keeping
     * the image's aspect ratio. Example: a 1080 px wide screen and a 270x200 GIF give a factor of
     * 4, so the height becomes 800. The view must have RelativeLayout params and the context must
     * be an Activity.
     */
    private void showGif(GifImageView webView, File imageFile) throws IOException {
        GifDrawable imageDrawable = new GifDrawable(imageFile);
        webView.setBackgroundDrawable(imageDrawable);
        int measuredWidth = imageDrawable.getIntrinsicWidth();
        int measuredHeight = imageDrawable.getIntrinsicHeight();
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) webView.getLayoutParams(); //取控件当前的布局参数
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        linearParams.width = metrics.widthPixels;// 控件的宽设为屏幕宽度
        linearParams.height = (int) (((float) metrics.widthPixels / (float) measuredWidth) * measuredHeight);// 控件的高按图片比例缩放
        webView.setLayoutParams(linearParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The centre play button toggles the bars and starts playback.
        mMediaPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImagePreviewActivity) getActivity()).switchBarVisibility();
                playLocalVideo();
            }
        });
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the video the player returns to its cover state at position 0.
                resetVideo();
            }
        });
        video_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN counts; it toggles both the activity bars and the local control
                // strip. Returning false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ImagePreviewActivity) getActivity()).switchBarVisibility();

                    if (ll_controle.getVisibility() == View.VISIBLE) {
                        ll_controle.setVisibility(View.GONE);
                    } else
                        ll_controle.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The total-time label is set once, when the player has prepared the video.
                int totalTimeLong = mp.getDuration();
                setTime(tv_totle_time, totalTimeLong);

            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After a drag, polling restarts and playback jumps to the thumb's position, which
                // is in milliseconds because the seek bar's max is set to the duration.
                uiHandle.sendEmptyMessage(UPDATE_UI);

                int progress = seekBar.getProgress();
                video_view.seekTo(progress); // 跳到指定位置播放
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops during a drag so the handler does not pull the thumb back.
                uiHandle.removeMessages(UPDATE_UI);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for handler updates alike, so the label follows either
                // source.
                setTime(tv_cur_time, progress);
            }
        });
        fl_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing stops the polling; resuming hides the cover and the play button and
                // restarts the polling.
                if (video_view.isPlaying()) {
                    image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                    uiHandle.removeMessages(UPDATE_UI);
                    video_view.pause();
                } else {
                    image_pause.setBackgroundResource(R.mipmap.image_video_pause);
                    image_first.setVisibility(View.GONE);
                    mMediaPlay.setVisibility(View.GONE);
                    uiHandle.sendEmptyMessage(UPDATE_UI);
                    video_view.start();
                }
            }
        });
    }

    /**
     * Formats milliseconds as "mm:ss", or as "hh:mm:ss" once the time reaches an hour, padding
     * each part below 10 with a leading zero. Example: 3725000 ms gives 3725 s, that is 1 h 2 m 5
     * s, so "01:02:05"; 65000 ms gives "01:05".
     */
    private void setTime(TextView view, int mesc) {
        int time = mesc / 1000;
        int h = time / 3600;
        int m = time % 3600 / 60;
        int s = time % 60;
        String hStr = h + "";
        if (h / 10 == 0)
            hStr = "0" + h;
        String mStr = m + "";
        if (m / 10 == 0)
            mStr = "0" + m;
        String sStr = s + "";
        if (s / 10 == 0)
            sStr = "0" + s;
        String timeStr = hStr + ":" + mStr + ":" + sStr;
        if (h == 0) {
            timeStr = mStr + ":" + sStr;
        }
        view.setText(timeStr);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen rewinds and pauses the video, so it shows the cover again on return.
        resetVideo();
    }

    private void resetVideo() {
        // Restores the cover state: first frame and play button visible, play icon shown, position
        // 0, playback paused and no polling.
        image_first.setVisibility(View.VISIBLE);
        mMediaPlay.setVisibility(View.VISIBLE);
        image_pause.setBackgroundResource(R.mipmap.image_video_play2);

        seekbar.setProgress(0);
        video_view.seekTo(0);
        video_view.pause();
        uiHandle.removeMessages(UPDATE_UI);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Suspends the VideoView when the fragment is destroyed.
        video_view.suspend();
    }

    /**
     * 播放本地视频
     */
    private void playLocalVideo() {
        // Hides the cover, shows the pause icon, starts playback and begins the polling loop.
        image_first.setVisibility(View.GONE);
        mMediaPlay.setVisibility(View.GONE);
        image_pause.setBackgroundResource(R.mipmap.image_video_pause);

        video_view.start();
        uiHandle.sendEmptyMessage(UPDATE_UI);
    }
}
