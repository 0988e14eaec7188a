/*
 * Carries an optional head image string, which stays null when the empty constructor is used.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ModifyPhotoEvent extends BaseEvent   {

    public String head_img;
    public ModifyPhotoEvent() {
    }
    public ModifyPhotoEvent(String head_img) {
        this.head_img = head_img;
    }


}
