/*
 * Image view that darkens itself with a gray multiply filter while pressed and can lay a centred,
 * fixed-size drawable over its image. The touch listener toggles the filter only while no overlay
 * is set. Once showUnapproveImage sets one, the gray filter stays on and draw paints the overlay
 * after the normal image.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.renvovel.student.R;

/**
 * 未批改，默认显示图片，gray图显示对应的图片
 */

@SuppressLint("AppCompatCustomView")
public class ColorFilterImageView extends ImageView implements View.OnTouchListener {
    /**
     * Overlay painted after the image in draw. It stays null until showUnapproveImage runs, and
     * once set it stops the press toggling.
     */
    private Drawable foreground;
    private Context context;

    public ColorFilterImageView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (foreground == null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    super.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Color 0 replaces the gray filter, restoring the image's normal look.
                    super.setColorFilter(0);
                    break;
            }
        }
        // Returning false leaves the event to the view's own click handling.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (foreground != null) {
            foreground.draw(c);
        }
    }


    /**
     * Centres the overlay in a w x h area using fixed pixel sizes: 200x170 when isTotal, 150x126
     * otherwise. For example, w 400, h 300 with isTotal gives bounds 100,65,300,235. A w or h
     * smaller than the size gives negative offsets.
     */
    public void showUnapproveImage(int w, int h, boolean isTotal) {
        this.foreground = context.getResources().getDrawable(R.mipmap.img_unapprove);
        if (foreground != null) {
            int l = 0, t = 0, r = 0, b = 0;
            if (isTotal) {
                l = (w - 200) / 2;
                t = (h - 170) / 2;
                r = l + 200;
                b = t + 170;
            } else {
                l = (w - 150) / 2;
                t = (h - 126) / 2;
                r = l + 150;
                b = t + 126;
            }
            foreground.setBounds(l,t,r,b);
            super.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            invalidate();
        }
    }

}
