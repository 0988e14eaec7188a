/*
 * Wraps a UDP message with an optional int type; the one-argument constructor leaves type at 0,
 * which cannot be told apart from passing 0 explicitly.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.common.UDPMessage;

public class NewFriendEvent extends BaseEvent {
    public UDPMessage udpMessage ;
    public int type;

    public NewFriendEvent(UDPMessage udpMessage) {
        this.udpMessage = udpMessage;
    }

    public NewFriendEvent(UDPMessage udpMessage,int type) {
        this.udpMessage = udpMessage;
        this.type = type;
    }
}
