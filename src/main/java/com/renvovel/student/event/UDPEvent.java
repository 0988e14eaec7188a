/*
 * Event that wraps a UDPMessage for whoever handles it.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.common.UDPMessage;

public class UDPEvent extends BaseEvent {
    public UDPMessage udpMessage;
    /**
     * This constructor leaves udpMessage null, so handlers must cope with an empty event.
     */
    public UDPEvent(){

    }
    public UDPEvent(UDPMessage udpMessage) {
        this.udpMessage = udpMessage;
    }
}
