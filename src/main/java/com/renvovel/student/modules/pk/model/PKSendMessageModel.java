/*
 * Contract for sending a PK message as a PostPKMessageRequest; PKSendMessageModelIMp implements
 * it.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.PostPKMessageRequest;

public interface PKSendMessageModel {
     void getPKSendMessageCallBack(PostPKMessageRequest sendMessage, TransactionListener listener);
}
