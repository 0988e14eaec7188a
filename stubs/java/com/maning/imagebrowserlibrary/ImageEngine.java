// Replacement for the app's fork of the MNImageBrowser library (not served): loads one image of the
// browser into its views (the still view, the failure view, the GIF view).
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, ImageView failView, GifImageView gifImageView);
}
