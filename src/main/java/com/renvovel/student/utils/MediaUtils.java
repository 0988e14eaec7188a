package com.renvovel.student.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * MediaPlayer life cycle and the camera.
 */
public class MediaUtils {

    /** Request code of the camera started by startCamera. */
    private static final int REQUEST_CAMERA = 1;

    /** A player prepared for the raw resource; null when it can't be played. */
    public static MediaPlayer create(Context context, int resId) {
        return MediaPlayer.create(context, resId);
    }

    /** Releases the old player and returns one prepared for the raw resource. */
    public static MediaPlayer create(Context context, int resId, MediaPlayer old) {
        release(old);
        return MediaPlayer.create(context, resId);
    }

    /** Releases the old player and returns one prepared for the URI. */
    public static MediaPlayer create(Context context, Uri uri, MediaPlayer old) {
        release(old);
        return MediaPlayer.create(context, uri);
    }

    public static void release(MediaPlayer player) {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
        }
    }

    /** Starts the camera to take a photo into xzmusic/Camera/; returns the photo's path. */
    public static String startCamera(Activity activity) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/xzmusic/Camera/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return file.getAbsolutePath();
    }
}
