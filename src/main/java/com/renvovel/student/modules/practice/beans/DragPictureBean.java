package com.renvovel.student.modules.practice.beans;

import android.widget.ImageView;

/**
 * A puzzle piece of ArtPuzzleLayout and the position it was first laid at, to which reBackLayout
 * returns it.
 */
public class DragPictureBean {

    public int initialX;
    public int initialY;
    public ImageView imageView;

    public void setInitialX(int initialX) {
        this.initialX = initialX;
    }

    public void setInitialY(int initialY) {
        this.initialY = initialY;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
