/*
 * Writes bitmaps to files, builds scaled-down JPEG thumbnails and resolves a picked image's URI to
 * a file path. saveImageToSD wraps saveBackgroundImage and then signals a handler.
 * createImageThumbnail first decodes at a power-of-two sample and then scales to the exact size.
 */
package com.renvovel.student.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files: saving bitmaps, thumbnails and the file path of a picked image.
 */
public class ImageUtils {

    /** Writes the bitmap as PNG to the path, then tells the handler (if any) that the file is there. */
    public static void saveImageToSD(Context context, String filePath, Bitmap bitmap, int quality, Handler handler) throws IOException {
        saveBackgroundImage(context, filePath, bitmap, quality);
        if (handler != null) {
            // Message 0 is sent only after the file was written and closed; an IOException from
            // the write skips it and reaches the caller.
            handler.sendEmptyMessage(0);
        }
    }

    /** Writes the bitmap as PNG to the path, making its folders. */
    public static void saveBackgroundImage(Context context, String filePath, Bitmap bitmap, int quality) throws IOException {
        // A null bitmap writes nothing and raises no error, and saveImageToSD still signals its
        // handler.
        if (bitmap == null) {
            return;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so Android ignores the quality argument for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /** The file path of a content or file URI. */
    public static String getImagePath(Uri uri, Activity context) {
        if (uri == null) {
            return null;
        }
        // A file URI already carries the path; any other URI is looked up in the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            // When the resolver gives no cursor, the URI's path part is returned as is.
            return uri.getPath();
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // An empty result, or a provider without the DATA column, gives null; the cursor is
            // closed either way.
            return cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /** Writes a JPEG copy of the picture whose longer side is at most square pixels. */
    public static void createImageThumbnail(Context context, String largeImagePath, String thumbfilePath, int square, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the picture's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(largeImagePath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample while the halved side still reaches square: a 4000-pixel side with
        // square 1000 gives sample 4, so the decode is about 1000 pixels.
        while (longer / (options.inSampleSize * 2) >= square) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(largeImagePath, options);
        if (bitmap == null) {
            return;
        }
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling stops at a power of two, so the decoded side can still exceed square. For 3000
        // pixels and square 1000, sample 2 gives about 1500, and a scale of 0.667 brings it to
        // 1000 with the aspect ratio kept.
        if (max > square) {
            float scale = square / (float) max;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File file = new File(thumbfilePath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
