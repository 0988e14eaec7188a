/*
 * View contract whose single callback takes no arguments.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;

public interface PKSendMessageView extends IBaseView{
    void getPKSendMessageCallBack();
}
