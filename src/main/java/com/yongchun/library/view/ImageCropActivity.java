/*
 * Started through startCrop with an image path: onCreate decodes a downsampled bitmap and gives it
 * to the CropView, which fits it into the view and lets the finger drag a square frame kept inside
 * the shown picture. On done, save asks the view for the frame in bitmap pixels, draws that region
 * into a square of at most MAX_OUTPUT pixels, writes it as a JPEG in the cache folder and returns
 * its path. Cancel, and a failed decode, finish without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.yongchun.library.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 裁剪图片为正方形：拖动取景框选择区域，确定后把裁剪结果存成 jpg，路径以 "outputPath" 返回（RESULT_OK）。
 */
public class ImageCropActivity extends AppCompatActivity {

    /**
     * The caller's onActivityResult receives the crop under this request code.
     */
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_PATH = "extraPath";
    public static final String OUTPUT_PATH = "outputPath";
    /**
     * 裁剪结果的最大边长
     */
    private static final int MAX_OUTPUT = 600;

    private CropView cropView;

    public static void startCrop(Activity activity, String path) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        cropView = (CropView) findViewById(R.id.crop_view);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // A missing path or an unreadable file both end in a null bitmap and close the screen.
        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView.setBitmap(bitmap);
        findViewById(R.id.tv_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Decodes at a reduced size so that neither side is much above 2 * MAX_OUTPUT.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until half the longer side is under 2 * MAX_OUTPUT = 1200: e.g. 4000×3000 gives
        // 4000/2 = 2000 ≥ 1200 so sample 2, then 4000/4 = 1000 < 1200 stops, decoding at
        // 2000×1500. If the size cannot be read, outWidth is -1 and sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 2 * MAX_OUTPUT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void save() {
        Rect crop = cropView.getCropRect();
        // The crop region is scaled into at most 600×600, e.g. a 1500 px crop becomes 600×600; a
        // smaller crop keeps its size.
        int side = Math.min(crop.width(), MAX_OUTPUT);
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // drawBitmap scales the source rectangle crop onto the destination square.
        new Canvas(out).drawBitmap(cropView.bitmap, crop, new Rect(0, 0, side, side), null);
        // The external cache is used when mounted, else internal cache.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp gives each crop its own file name.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            // On a write failure the screen stays open so the user can try again.
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(OUTPUT_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Shows the bitmap fitted to the view with a square frame that follows the finger.
     */
    public static class CropView extends View {
        /**
         * Package-private so save can read the decoded bitmap.
         */
        Bitmap bitmap;
        /**
         * shown is where the bitmap is drawn and frame the crop square, both in view coordinates;
         * both are set only in onSizeChanged.
         */
        private final RectF shown = new RectF();
        private final RectF frame = new RectF();
        private final Paint shade = new Paint();
        private final Paint border = new Paint();
        /**
         * The previous finger position; each move shifts the frame by the difference.
         */
        private float lastX, lastY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            shade.setColor(0x99000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            // shown and frame are computed only in onSizeChanged, so the bitmap has to be set
            // before the view gets its size, as onCreate does.
            requestLayout();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (bitmap == null || w == 0 || h == 0) {
                return;
            }
            // Fits the whole bitmap: a 1080×1600 view and a 2000×1500 bitmap give scale min(0.54,
            // 1.07) = 0.54, so 1080×810 placed at top (1600 - 810) / 2 = 395.
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
            shown.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
            float side = Math.min(bw, bh);
            // The frame starts as the largest centred square, in that example 810×810 from left
            // 135 to 945 and top 395 to 1205.
            frame.set(shown.centerX() - side / 2, shown.centerY() - side / 2, shown.centerX() + side / 2, shown.centerY() + side / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, shown, null);
            // Four bands above, below, left and right of the frame shade everything outside it
            // without covering the frame itself.
            canvas.drawRect(0, 0, getWidth(), frame.top, shade);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
            canvas.drawRect(frame, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The move is clamped between shown.left - frame.left (zero or less) and
                    // shown.right - frame.right (zero or more), so the frame never leaves the
                    // picture; e.g. with frame.left 135 and shown.left 0 it can move at most 135
                    // px left.
                    float dx = Math.max(shown.left - frame.left, Math.min(shown.right - frame.right, event.getX() - lastX));
                    float dy = Math.max(shown.top - frame.top, Math.min(shown.bottom - frame.bottom, event.getY() - lastY));
                    frame.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    return true;
            }
            // Other actions, such as finger up, get the default handling.
            return super.onTouchEvent(event);
        }

        /**
         * The frame in bitmap pixels.
         */
        Rect getCropRect() {
            // A zero width means the view has not been laid out yet; the centred square of the
            // bitmap is used instead.
            if (shown.width() == 0) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                return new Rect((bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, (bitmap.getWidth() + side) / 2, (bitmap.getHeight() + side) / 2);
            }
            // One factor serves both axes because fitting keeps the aspect ratio: 2000 / 1080 ≈
            // 1.85 turns the example frame into about 250..1750 × 0..1500 bitmap pixels.
            float scale = bitmap.getWidth() / shown.width();
            return new Rect((int) ((frame.left - shown.left) * scale), (int) ((frame.top - shown.top) * scale),
                    (int) ((frame.right - shown.left) * scale), (int) ((frame.bottom - shown.top) * scale));
        }
    }
}
