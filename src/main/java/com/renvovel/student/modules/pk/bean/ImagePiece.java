package com.renvovel.student.modules.pk.bean;

import android.graphics.Bitmap;

/**
 * One cut piece of a puzzle picture and its index in the original order.
 */
public class ImagePiece {
    private int index;
    private Bitmap bitmap;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
