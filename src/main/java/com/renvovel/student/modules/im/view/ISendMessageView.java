/*
 * Callbacks for sending messages; every one takes an extra Object, letting the view tie a result
 * or failure back to the message it belongs to.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.SendMessageResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;

public interface ISendMessageView extends IBaseView{
    /**
     * @param sendMessageResponse response
     * @param userdata object
     */
    void sendMessageCallback(SendMessageResponse sendMessageResponse, Object userdata);

    void sendImageMessageCallbackFailed(Object userdata);

    /**
     * Image sends report an UploadPhotoResponse from the personal module rather than a
     * SendMessageResponse.
     */
    void sendImageMessageCallback(UploadPhotoResponse userCollectResponse, Object o);

    void sendMessageErrorCallback(Object o);
}
