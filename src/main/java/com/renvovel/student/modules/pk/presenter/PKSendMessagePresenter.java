/*
 * Contract for sending a PK message described by the given request.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.PostPKMessageRequest;

public interface PKSendMessagePresenter {
    void getPKSendMessageCallBack(PostPKMessageRequest vo);
}
