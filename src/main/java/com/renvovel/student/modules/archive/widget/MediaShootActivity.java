package com.renvovel.student.modules.archive.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shoots a picture (tap) or a short video (hold) for a growth record with the device camera.
 * The extra "mediaType" ("canBoth", "onlyPic", "onlyVideo") limits what may be shot. The result
 * goes back to PublishGrawRecordActivity through the result code: 101 with "path" for a picture,
 * 102 with "path" and its first frame "pathFrame" for a video, 103 with "code" 100 when the camera
 * cannot be opened and 101 when shooting failed.
 */
public class MediaShootActivity extends StudentBaseActivity implements SurfaceHolder.Callback {

    public static final int RESULT_PICTURE = 101;
    public static final int RESULT_VIDEO = 102;
    public static final int RESULT_ERROR = 103;

    private static final long LONG_PRESS_TIME = 500;
    private static final int MIN_DURATION = 1500;
    private static final int MAX_DURATION = 10 * 1000;

    private SurfaceView sv_media_shoot;
    private TextView tv_media_tip;
    private TextView tv_media_time;
    private View iv_media_shoot;
    private View iv_media_switch;

    private boolean canPicture = true;
    private boolean canVideo = true;

    private Camera camera;
    private int cameraId = 0;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    private String videoPath;
    private long recordStart;
    private boolean recording;
    private boolean shooting;

    private final Handler handler = new Handler();

    private final Runnable startRecordRunnable = new Runnable() {
        @Override
        public void run() {
            startRecord();
        }
    };

    private final Runnable recordTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
            tv_media_time.setText(seconds + "\"");
            handler.postDelayed(this, 200);
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_media_shoot);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        super.initData();
        String mediaType = getIntent().getStringExtra("mediaType");
        if ("onlyPic".equals(mediaType)) {
            canVideo = false;
        } else if ("onlyVideo".equals(mediaType)) {
            canPicture = false;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        sv_media_shoot = (SurfaceView) findViewById(R.id.sv_media_shoot);
        tv_media_tip = (TextView) findViewById(R.id.tv_media_tip);
        tv_media_time = (TextView) findViewById(R.id.tv_media_time);
        iv_media_shoot = findViewById(R.id.iv_media_shoot);
        iv_media_switch = findViewById(R.id.iv_media_switch);
        surfaceHolder = sv_media_shoot.getHolder();
        surfaceHolder.addCallback(this);
        if (canPicture && canVideo) {
            tv_media_tip.setText("轻触拍照，长按摄像");
        } else if (canPicture) {
            tv_media_tip.setText("轻触拍照");
        } else {
            tv_media_tip.setText("长按摄像");
        }
        tv_media_time.setVisibility(View.GONE);
        iv_media_switch.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_media_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_media_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording || shooting) {
                    return;
                }
                cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
                releaseCamera();
                openCamera();
            }
        });
        iv_media_shoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A hold longer than LONG_PRESS_TIME starts a video.
                        if (canVideo && !shooting) {
                            handler.postDelayed(startRecordRunnable, LONG_PRESS_TIME);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(startRecordRunnable);
                        if (recording) {
                            stopRecord();
                        } else if (canPicture) {
                            takePicture();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(startRecordRunnable);
                        if (recording) {
                            stopRecord();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(startRecordRunnable);
        if (recording) {
            // Leaving the screen drops an unfinished video.
            recording = false;
            releaseRecorder();
            new File(videoPath).delete();
        }
        releaseCamera();
    }

    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                startPreview();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            camera = null;
            finishWithError(100);
        }
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void takePicture() {
        if (camera == null || shooting) {
            return;
        }
        shooting = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                String path = newFile(G.APPIMAGE, ".jpg");
                try {
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        out.write(data);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    finishWithError(101);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(RESULT_PICTURE, intent);
                finish();
            }
        });
    }

    private void startRecord() {
        if (camera == null || recording) {
            return;
        }
        videoPath = newFile(G.APP_VIDEO, ".mp4");
        try {
            mediaRecorder = new MediaRecorder();
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(640, 480);
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mediaRecorder.setOrientationHint(cameraId == 0 ? 90 : 270);
            mediaRecorder.setMaxDuration(MAX_DURATION);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recording) {
                        stopRecord();
                    }
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            finishWithError(101);
            return;
        }
        recording = true;
        recordStart = SystemClock.elapsedRealtime();
        tv_media_tip.setVisibility(View.GONE);
        tv_media_time.setText("0\"");
        tv_media_time.setVisibility(View.VISIBLE);
        handler.post(recordTimeRunnable);
    }

    private void stopRecord() {
        recording = false;
        handler.removeCallbacks(recordTimeRunnable);
        tv_media_time.setVisibility(View.GONE);
        tv_media_tip.setVisibility(View.VISIBLE);
        long duration = SystemClock.elapsedRealtime() - recordStart;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet.
            e.printStackTrace();
            duration = 0;
        }
        releaseRecorder();
        if (duration < MIN_DURATION) {
            new File(videoPath).delete();
            showToast("录制时间过短");
            return;
        }
        String framePath = saveFirstFrame(videoPath);
        if (framePath == null) {
            finishWithError(101);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", videoPath);
        intent.putExtra("pathFrame", framePath);
        setResult(RESULT_VIDEO, intent);
        finish();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    /**
     * Saves the video's first frame as a JPEG next to the pictures; null when it cannot be read.
     */
    private String saveFirstFrame(String video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            String path = newFile(G.APPIMAGE, ".jpg");
            FileOutputStream out = new FileOutputStream(path);
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return path;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String newFile(String dir, String suffix) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return dir + "shoot_" + System.currentTimeMillis() + suffix;
    }

    private void finishWithError(int code) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        setResult(RESULT_ERROR, intent);
        finish();
    }
}
