// Replacement for the Tiny image compressor (no registry serves it): decodes an image file scaled down to at
// most 1280 px on its longer side and writes it as a JPEG into a new file of the temp (app cache) dir,
// off the main thread.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int MAX_SIDE = 1280;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Source source(String path) {
        return new Source(path);
    }

    public static class FileCompressOptions {
        public int quality = 76;
    }

    public static class Source {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        Source(String path) {
            this.path = path;
        }

        public Source asFile() {
            return this;
        }

        public Source withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /** The callback gets the output path even on failure; the file then does not exist. */
        public void compress(final FileCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File out = null;
                    boolean ok = false;
                    try {
                        out = File.createTempFile("tiny", ".jpg");
                        ok = compressTo(out);
                    } catch (Exception e) {
                        ok = false;
                    }
                    if (!ok && out != null) out.delete();
                    final boolean success = ok;
                    final String outfile = out != null ? out.getAbsolutePath() : "";
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, outfile);
                        }
                    });
                }
            }).start();
        }

        private Bitmap decode(BitmapFactory.Options options) throws Exception {
            InputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        }

        private boolean compressTo(File out) throws Exception {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIDE) decode.inSampleSize *= 2;
            Bitmap bitmap = decode(decode);
            if (bitmap == null) return false;
            OutputStream os = new FileOutputStream(out);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
        }
    }
}
