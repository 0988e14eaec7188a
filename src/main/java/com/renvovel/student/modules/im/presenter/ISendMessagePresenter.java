/*
 * Declares sending a message and sendGMessage, which has its own request type. It also declares
 * sending an image file together with an extra object and a ProgressListener.
 */
package com.renvovel.student.modules.im.presenter;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.modules.im.vo.request.SendGMessageRequest;
import com.renvovel.student.modules.im.vo.request.SendMessageRequest;

import java.io.File;

public interface ISendMessagePresenter {
    void sendMessage(SendMessageRequest sendMessageRequest);

    void sendGMessage(SendGMessageRequest sendGMessageRequest);

    void sendImageMessage(File file, Object o, ProgressListener listener);
}
