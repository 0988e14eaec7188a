/*
 * Implements Html.ImageGetter: getDrawable gives Html an empty UrlDrawable at once and starts an
 * asynchronous Glide bitmap load for the source URL. When the bitmap arrives, the callback sizes
 * it to the TextView's content width, stores it inside that same placeholder with matching bounds,
 * and re-sets the view's text so the new size is laid out.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the pictures of an HTML text (Html.fromHtml) from their URLs with Glide; each picture
 * appears in the TextView when it has arrived, scaled to the view's width at most.
 */
public class URLImageGetter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;

    public URLImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Html needs a Drawable right away, before Glide has anything, so this placeholder is
        // returned; its bounds stay empty (zero size) until onResourceReady sets them.
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Content width is zero or less before the TextView is laid out, and then the
                // picture keeps its own size; otherwise a wider picture is scaled down, e.g.
                // 1200×800 with maxWidth 600 gives height 800 * 600 / 1200 = 400.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                int width = resource.getWidth();
                int height = resource.getHeight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the TextView lay out its spans anew, so the
                // placeholder's new bounds take effect.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        /**
         * Set from the Glide callback; until then draw paints nothing.
         */
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
