/*
 * Callbacks for the read-system-message request; neither the success nor the error callback
 * carries data.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;

public interface IReadSysMsgView extends IBaseView{
    void readSysMsgCallBack();

    void readSysMsgCallBackError();
}
