/*
 * Crops each loaded picture to the requested size, then paints it into a second bitmap through a
 * bitmap shader drawn as a rounded rectangle, so Glide caches and shows the rounded copy. The
 * corner radius is fixed in pixels at construction and is also part of the cache key.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation that crops the picture to the target size and rounds its corners by the
 * given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels; for example 5 dp at density 3 gives 15.
     */
    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        radius = dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        // Reuses a pooled ARGB bitmap of the cropped size when one is free; otherwise a new bitmap
        // is created below.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader maps the source pixels one to one onto the canvas, so the rounded
        // rectangle shows exactly the cropped picture.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this as the cache key, so transforms with different radii never share cached
        // results.
        return getClass().getName() + radius;
    }
}
