/*
 * Carries an image URL together with its height, width and size as ints.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ReviewImageLongClickEvent extends BaseEvent {
    public String imgUrl;
    public int image_height;
    public int image_width;
    public int image_size;

    /**
     * Height comes before width in the parameters, so a caller that passes width first swaps them
     * without any error.
     */
    public ReviewImageLongClickEvent(String imgUrl, int image_height, int image_width,int image_size) {
        this.imgUrl = imgUrl;
        this.image_height = image_height;
        this.image_width = image_width;
        this.image_size = image_size;
    }

}
