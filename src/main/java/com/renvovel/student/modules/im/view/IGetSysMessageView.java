/*
 * Callbacks for fetching system messages: the response on success, or a no-argument notice on
 * failure.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.GetSysMessageResponse;

public interface IGetSysMessageView extends IBaseView{
    /**
     * @param getSysMessageResponse response
     */
    void getSysMessageCallBack(GetSysMessageResponse getSysMessageResponse);

    void getSysMessageError();
}
