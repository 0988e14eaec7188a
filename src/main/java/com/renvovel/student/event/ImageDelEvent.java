/*
 * Carries an image bean and, through the second constructor, its position.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.archive.beans.ImageBean;

public class ImageDelEvent extends BaseEvent {

    public ImageBean imageBean;
    public int position;

    /**
     * Position stays 0 here, the same value a real first-item position would have.
     */
    public ImageDelEvent(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public ImageDelEvent(ImageBean imageBean, int position) {
        this.imageBean = imageBean;
        this.position = position;
    }
}
