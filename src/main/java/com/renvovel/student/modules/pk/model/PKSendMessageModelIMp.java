/*
 * Implements PKSendMessageModel by sending the PostPKMessageRequest to URLs.INVITEPK, using the
 * inherited post helper rather than get, unlike the other models alongside it.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.PostPKMessageRequest;

public class PKSendMessageModelIMp extends BaseModel implements PKSendMessageModel {
    @Override
    public void getPKSendMessageCallBack(PostPKMessageRequest sendMessage, TransactionListener listener) {
        post(URLs.INVITEPK, sendMessage, listener);
    }
}
