/*
 * Event that carries one SingleTestResultResponse.Data result and the int index it belongs to.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.myLibrary.vo.response.SingleTestResultResponse;

public class SubmitEvent extends BaseEvent {
    public SingleTestResultResponse.Data data;
    public int index;
    /**
     * The constructor never sets fileName, so it stays null until a caller assigns it directly.
     */
    public String fileName;

    public SubmitEvent(SingleTestResultResponse.Data data, int index) {
        this.data = data;
        this.index = index;
    }
}
