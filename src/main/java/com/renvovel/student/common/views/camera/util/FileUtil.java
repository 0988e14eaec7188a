package com.renvovel.student.common.views.camera.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.renvovel.student.common.constants.G;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Facts about a local video for its upload: its first frame and its length.
 */
public class FileUtil {

    /**
     * Saves the video's first frame as a JPEG in the thumbnail folder and returns its path, or ""
     * when the video cannot be read.
     */
    public static String getLocalVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) return "";
            File dir = new File(G.IMAGETHUMBNAIL);
            dir.mkdirs();
            File file = new File(dir, new File(videoPath).getName() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The video's length in whole seconds, 0 when it cannot be read. */
    public static int getLocalVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
