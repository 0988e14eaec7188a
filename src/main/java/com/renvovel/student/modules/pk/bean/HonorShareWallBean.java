/*
 * Pairs a Bitmap with a name and a url string, all public fields.
 */
package com.renvovel.student.modules.pk.bean;

import android.graphics.Bitmap;

public class HonorShareWallBean {
    public Bitmap bitmap;
    public String name;
    public String url;
}
