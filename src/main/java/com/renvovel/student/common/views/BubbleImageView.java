/*
 * An ImageView that replaces each image it is given with a copy scaled into size bounds and
 * clipped to a speech-bubble shape, with a triangular pointer on the left or right edge. Resources
 * are first turned into bitmaps by setImageResource. Bitmaps then pass through setImageBitmap to
 * makeBubbleBitmap, which picks the target size with getProperSize. It then rebuilds the shared
 * mPath for that size and draws the scaled image through it onto a new transparent bitmap. A
 * drawable supplied at inflation is converted once, in the constructors. setOrientation only
 * affects images set after it is called.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.renvovel.student.R;

public class BubbleImageView extends ImageView {

    public static final int RIGHT = 0;
    public static final int LEFT = 1;
    private static final String TAG = "BubbleImageView";

    /**
     * Distance from the pointer's tip to the rounded body, in pixels; the body spans the rest of
     * the width.
     */
    private float mVertexX = 30;
    /**
     * Vertical pixel position of the pointer's tip, measured from the top.
     */
    private float mVertexY = 50;
    private float mRadius = 12;
    private float mMaxDimension = 360;
    private float mMinDimension = 180;
    /**
     * Full length of the pointer's base edge; each path uses half of it above and half below
     * mVertexY.
     */
    private float mHemlineLength = 27;

    private int mOrientationMode = LEFT;
    /**
     * Last bubble bitmap produced, kept so release can recycle it.
     */
    private Bitmap mSrcBitmap = null;

    /**
     * Rebuilt by drawLeftPath or drawRightPath just before each clip, so it always matches the
     * size of the bitmap being made.
     */
    private Path mPath;
    private Paint mPaint;

    public BubbleImageView(Context context) {
        super(context);
        setImageDrawable();
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        setImageDrawable();
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        setImageDrawable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // An inflated view defaults to RIGHT, while a code-built one keeps the field default LEFT.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleImageAttr);
        // getDimension returns pixels, so these fallbacks are pixel counts, not dp, and match the
        // field defaults.
        mOrientationMode = typedArray.getInt(R.styleable.BubbleImageAttr_bubble_orientation, RIGHT);
        mRadius = typedArray.getDimension(R.styleable.BubbleImageAttr_bubble_radius, 12);
        mVertexX = typedArray.getDimension(R.styleable.BubbleImageAttr_bubble_vertexX, 30);
        mVertexY = typedArray.getDimension(R.styleable.BubbleImageAttr_bubble_vertexY, 50);
        mHemlineLength = typedArray.getDimension(R.styleable.BubbleImageAttr_bubble_hemlineLength, 27);
        mMaxDimension = typedArray.getDimension(R.styleable.BubbleImageAttr_bubble_maxDimension, 360);
        mMinDimension = typedArray.getDimension(R.styleable.BubbleImageAttr_bubble_minDimension, 180);
        typedArray.recycle();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The old image is cleared before the new bubble bitmap is built.
        super.setImageBitmap(null);
        mSrcBitmap = makeBubbleBitmap(bm);
        super.setImageBitmap(mSrcBitmap);
    }

    @Override
    public void setImageResource(int resId) {
        Drawable d = getResources().getDrawable(resId);
        Bitmap bitmap = null;
        if (d instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) d).getBitmap();
        } else if (d instanceof NinePatchDrawable) {
            // A nine-patch is rendered at its intrinsic size, into a bitmap with alpha unless the
            // drawable reports itself opaque.
            bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                    d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            d.draw(canvas);
        } else {
            // Other drawable types are only logged, and the current image stays unchanged.
            Log.w(TAG, "Cannot support this drawable:" + (d == null ? "nil" : d.getClass()));
            return;
        }
        setImageBitmap(bitmap);
    }

    /**
     * Runs from every constructor after initAttrs, so an XML-supplied bitmap gets the inflated
     * shape settings.
     */
    private void setImageDrawable() {
        // The paint is created before the early returns because every later makeBubbleBitmap draws
        // with it.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // Only a BitmapDrawable source is converted; any other drawable set at inflation is shown
        // as is.
        BitmapDrawable drawable = getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) getDrawable() : null;
        if (drawable == null) {
            Log.i(TAG, "Not set drawable");
            return;
        }

        Bitmap srcBitmap = drawable.getBitmap();
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            Log.i(TAG, "Bitmap is null or recycled");
            return;
        }
        mSrcBitmap = makeBubbleBitmap(srcBitmap);
        drawable = new BitmapDrawable(getResources(), mSrcBitmap);

        super.setImageDrawable(null);
        super.setImageDrawable(drawable);
    }

    // Scales so that the longer side lies within [mMinDimension, mMaxDimension], keeping the aspect ratio.
    private int[] getProperSize(int width, int height) {
        int dstWidth = width;
        int dstHeight = height;

        if (width > height) {
            if (width > mMaxDimension) {
                dstWidth = (int) mMaxDimension;
                dstHeight = height * dstWidth / width;
            } else if (width < mMinDimension) {
                dstWidth = (int) mMinDimension;
                dstHeight = height * dstWidth / width;
            }
        } else {
            if (height > mMaxDimension) {
                dstHeight = (int) mMaxDimension;
                dstWidth = width * dstHeight / height;
            } else if (height < mMinDimension) {
                dstHeight = (int) mMinDimension;
                dstWidth = width * dstHeight / height;
            }
        }

        // When nothing changed, one row is trimmed so the scale step always resizes.
        // createScaledBitmap may return the source itself for an unchanged size, and recycleBitmap
        // would then free the caller's bitmap.
        if (width == dstWidth && height == dstHeight) {
            dstHeight = dstHeight - 1;
        }

        return new int[]{dstWidth, dstHeight};
    }

    private Bitmap makeBubbleBitmap(Bitmap srcBitmap) {
        int size[] = getProperSize(srcBitmap.getWidth(), srcBitmap.getHeight());
        int dstWidth = size[0];
        int dstHeight = size[1];

        if (mOrientationMode == LEFT) {
            drawLeftPath(dstWidth, dstHeight);
        } else if (mOrientationMode == RIGHT) {
            drawRightPath(dstWidth, dstHeight);
        } else {
            // An orientation stored by setOrientation that is neither LEFT nor RIGHT only fails
            // here, on the next image set.
            throw new IllegalArgumentException("OrientationMode is illegal.");
        }

        return makeBubbleBitmap(srcBitmap, dstWidth, dstHeight);
    }

    public void setOrientation(int mode) {
        if (mOrientationMode != mode) {
            mOrientationMode = mode;
        }
    }

    public void release() {
        super.setImageBitmap(null);
        recycleBitmap(mSrcBitmap);
        // recycleBitmap recycles only below API 21; on newer versions this just clears the image
        // and requests a collection.
        System.gc();
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < 21 && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    private Bitmap makeBubbleBitmap(Bitmap bitmap, int width, int height) {
        // mPath must already describe a shape of this exact width and height, as the one-argument
        // makeBubbleBitmap arranges.
        Bitmap dstbmp = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // ARGB_8888 leaves the area outside the clip transparent, so the bubble outline shows
        // against the background.
        Bitmap rbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rbmp);
        canvas.clipPath(mPath);
        canvas.drawBitmap(dstbmp, 0, 0, mPaint);

        recycleBitmap(dstbmp);
        return rbmp;
    }

    private void drawRightPath(int width, int height) {
        mPath = new Path();
        // With the default 27, the pointer's base runs from 36.5 to 63.5 around a tip at y 50.
        float hemlineLength = mHemlineLength / 2;
        // The outline runs counterclockwise, from the lower end of the pointer's base up to its
        // tip at the right edge.
        mPath.moveTo(width - mVertexX, mVertexY + hemlineLength);
        mPath.lineTo(width, mVertexY);
        mPath.lineTo(width - mVertexX, mVertexY - hemlineLength);

        mPath.lineTo(width - mVertexX, mRadius);
        float diameter = mRadius * 2;
        RectF oval = new RectF();
        oval.left = width - mVertexX - diameter;
        oval.top = 0;
        oval.right = width - mVertexX;
        oval.bottom = diameter;
        // Negative sweeps keep the counterclockwise direction; this arc is the top-right corner of
        // the body, which ends at width minus mVertexX.
        mPath.arcTo(oval, 0, -90);

        mPath.lineTo(mRadius, 0);
        oval.left = 0;
        oval.top = 0;
        oval.right = diameter;
        oval.bottom = diameter;
        mPath.arcTo(oval, 270, -90);

        mPath.lineTo(0, height - mRadius);
        oval.left = 0;
        oval.top = height - diameter;
        oval.right = diameter;
        oval.bottom = height;
        mPath.arcTo(oval, 180, -90);

        mPath.lineTo(width - mRadius, height);
        oval.left = width - mVertexX - diameter;
        oval.top = height - diameter;
        oval.right = width - mVertexX;
        oval.bottom = height;
        mPath.arcTo(oval, 90, -90);

        mPath.close();
    }

    private void drawLeftPath(int width, int height) {
        mPath = new Path();
        float hemlineLength = mHemlineLength / 2;
        // Mirror of drawRightPath: the tip sits at x 0 and the outline runs clockwise with
        // positive sweeps.
        mPath.moveTo(mVertexX, mVertexY + hemlineLength);
        mPath.lineTo(0, mVertexY);
        mPath.lineTo(mVertexX, mVertexY - hemlineLength);

        mPath.lineTo(mVertexX, mRadius);
        float diameter = mRadius * 2;
        RectF oval = new RectF();
        oval.left = mVertexX;
        oval.top = 0;
        oval.right = mVertexX + diameter;
        oval.bottom = diameter;
        // Top-left corner of the body, whose left edge is at mVertexX rather than 0.
        mPath.arcTo(oval, 180, 90);

        mPath.lineTo(width - mRadius, 0);
        oval.left = width - diameter;
        oval.top = 0;
        oval.right = width;
        oval.bottom = diameter;
        mPath.arcTo(oval, 270, 90);

        mPath.lineTo(width, height - mRadius);

        oval.left = width - diameter;
        oval.top = height - diameter;
        oval.right = width;
        oval.bottom = height;
        mPath.arcTo(oval, 0, 90);

        // Bottom-left corner, offset by mVertexX like the top-left one; close then joins back to
        // the pointer's base.
        mPath.lineTo(mVertexX + mRadius, height);
        oval.left = mVertexX;
        oval.top = height - diameter;
        oval.right = mVertexX + diameter;
        oval.bottom = height;
        mPath.arcTo(oval, 90, 90);

        mPath.close();
    }

}
