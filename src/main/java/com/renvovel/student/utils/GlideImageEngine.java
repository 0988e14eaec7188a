/*
 * Shows one image in the image browser. URLs ending in "gif" are played from a local file through
 * a GifDrawable when a copy exists; otherwise Glide plays them in the plain ImageView. Any other
 * URL is loaded by Glide as a bitmap with a loading placeholder. The three views are toggled so
 * that the right one is visible, and the failure view appears when loading or local decoding
 * fails.
 */
package com.renvovel.student.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.renvovel.student.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GlideImageEngine implements ImageEngine {
    public String APPNAME = "xzmusic";
    /**
     * Base folder for local GIF copies on external storage; the checks below look for the URL's
     * last path segment here and in its gif subfolder.
     */
    public String STORAGEPATH = Environment.getExternalStorageDirectory() + "/" + APPNAME + "/";

    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final ImageView mImage_fail, GifImageView gifImageView) {
        if (url.toLowerCase().endsWith("gif")) {
            gifImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            mImage_fail.setVisibility(View.GONE);
            // The lookup order is: the URL itself taken as a local path, then STORAGEPATH, then
            // STORAGEPATH/gif/; the first file that exists is decoded.
            String httpFileName = getHttpFileName(url);
            File localFile_view = new File(STORAGEPATH + httpFileName);
            File localFile_view_gifImageView = new File(STORAGEPATH + "gif/" + httpFileName);
            File file = new File(url);
            try {
                if (file.exists()) {
                    showGif(gifImageView, file, context);
                } else if (localFile_view.exists()) {
                    showGif(gifImageView, localFile_view, context);
                } else if (localFile_view_gifImageView.exists()) {
                    showGif(gifImageView, localFile_view_gifImageView, context);
                } else {
                    // With no local copy, the GIF view is hidden and Glide plays the animation in
                    // the ordinary ImageView, caching it on disk.
                    imageView.setVisibility(View.VISIBLE);
                    gifImageView.setVisibility(View.GONE);
                    Glide.with(context).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                }
            } catch (Exception e) {
                // Reached when decoding throws, or when showGif's casts fail because the context
                // is not an Activity or the view's layout params are not RelativeLayout params.
                gifImageView.setVisibility(View.GONE);
                mImage_fail.setVisibility(View.VISIBLE);
                mImage_fail.setImageResource(R.mipmap.image_load_failure_new);
            }

        } else {
            gifImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Loaded into a SimpleTarget rather than straight into the view, so the failure icon
            // can be hidden before the bitmap is set.
            Glide.with(context).load(url).asBitmap() //必须
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_loading_new).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    mImage_fail.setVisibility(View.VISIBLE);
                    mImage_fail.setImageResource(R.mipmap.image_load_failure_new);
                    // Returning false lets Glide carry on with its usual failure handling after
                    // the icon is shown.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mImage_fail.setVisibility(View.GONE);
                    imageView.setImageBitmap(resource);
                }
            });
        }
    }

    /**
     * Returns the text after the last slash, e.g. ".../pics/a.gif" gives "a.gif"; split drops
     * trailing empty pieces, so ".../pics/" gives "pics".
     */
    public String getHttpFileName(String httpUrl) {
        String[] video_url_attr = httpUrl.split("/");
        return video_url_attr[video_url_attr.length - 1];
    }

    private void showGif(GifImageView gifImageView, File file, Context context) throws IOException {
        // Throws IOException when the file cannot be decoded; loadImage catches this and shows the
        // failure image.
        GifDrawable gifDrawable = new GifDrawable(file);
        gifImageView.setBackgroundDrawable(gifDrawable);
        int gif_Width = gifDrawable.getIntrinsicWidth();//得到Gif原始宽度
        int gif_Height = gifDrawable.getIntrinsicHeight();//得到Gif原始高度
        RelativeLayout.LayoutParams gifLayoutParams = (RelativeLayout.LayoutParams) gifImageView.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screen_Width = displayMetrics.widthPixels;//屏幕宽度

        gifLayoutParams.width = screen_Width;//屏幕宽度
        // The view is stretched to screen width, and its height is scaled by the same factor: a
        // 1080-pixel screen and a 540x300 GIF give sy 2.0 and height 600.
        float sy = ((float) screen_Width / (float) gif_Width);
        int height = (int) (gif_Height * sy);
        gifLayoutParams.height = height;
        gifImageView.setLayoutParams(gifLayoutParams);//等比例缩放
    }
}
