/*
 * Runtime state for one fill colour, holding a Bitmap, a Drawable and an ImageView alongside its
 * URL, colour and indexes; isShow starts false.
 */
package com.renvovel.student.modules.practice.beans;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PaintFillColorBean {
    public String url;
    public Bitmap bitmap;
    public int color_int;
    public String color;
    public int index;
    public Drawable drawable;
    public ImageView imageView;
    //用于判断是否已经载入画布
    public boolean isShow =false;
    public int option_index;
}
