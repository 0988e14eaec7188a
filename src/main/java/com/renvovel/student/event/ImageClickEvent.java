/*
 * Carries an image bean, optionally with a position and its ImageView, through two constructors.
 */
package com.renvovel.student.event;

import android.widget.ImageView;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.archive.beans.ImageBean;

public class ImageClickEvent extends BaseEvent {

    public ImageBean imageBean;
    public int position;
    public ImageView image;

    /**
     * Leaves position at 0 and image null, so position alone cannot tell this form apart from
     * index 0.
     */
    public ImageClickEvent(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public ImageClickEvent(ImageBean imageBean, int position,ImageView image) {
        this.imageBean = imageBean;
        this.position = position;
        this.image = image;
    }
}
