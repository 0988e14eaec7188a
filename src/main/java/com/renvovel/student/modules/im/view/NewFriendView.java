/*
 * Reports the agree-or-refuse result to a view as a state string.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;

public interface NewFriendView extends IBaseView {
    void agreeOrRefuseCallBack(String state);
}
