/*
 * Carries a list of image URLs, two int positions named curr and index, and an ImageView.
 */
package com.renvovel.student.event;

import android.widget.ImageView;

import com.renvovel.student.base.BaseEvent;

import java.util.ArrayList;

public class PreviewEevnt extends BaseEvent {
    public ArrayList<String> imageUrls;
    public int index;
    public int curr;
    public ImageView imageView;

    /**
     * The parameters take curr before index, the reverse of the field order, so swapping them at a
     * call site compiles without notice.
     */
    public PreviewEevnt(ArrayList<String> imageUrls,int curr,int index,ImageView imageView){
        this.imageUrls = imageUrls;
        this.index = index;
        this.curr = curr;
        this.imageView = imageView;
    }
}
