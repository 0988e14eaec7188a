/*
 * Callbacks for removing a friend and setting friend attributes; each reports a string state or
 * error.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;

public interface RemoveFriendView extends IBaseView{
    void removeFriendCallBack(String state);

    void SetFirendAttrCallBack(String state);

    void SetFirendAttrError(String error);
}
