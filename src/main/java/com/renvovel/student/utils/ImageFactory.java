package com.renvovel.student.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.renvovel.student.common.service.ChatService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap compression and sampled decoding.
 */
public class ImageFactory {

    /** The longer side a sampled decode aims at. */
    private static final int SAMPLE_TARGET = 1024;

    /**
     * Writes the bitmap as JPEG to outPath, lowering the quality until the file is at most maxSize
     * KB, then sends ChatService.COMPRESS_IMAGE_DONE to the handler.
     */
    public static void compressAndGenImage(Bitmap image, String outPath, int maxSize, Handler handler) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.toByteArray().length / 1024 > maxSize && quality > 10) {
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        File file = new File(outPath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(os.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        if (handler != null) {
            handler.sendEmptyMessage(ChatService.COMPRESS_IMAGE_DONE);
        }
    }

    /** Decodes the file at a power-of-two sample that keeps its longer side near 1024 pixels. */
    public static Bitmap getBitmapWithSample(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= SAMPLE_TARGET) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
