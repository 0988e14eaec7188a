/*
 * Sends a voice-check request as a GET to the CHECKVOICE URL through BaseModel, which delivers the
 * outcome to the listener.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.practice.vo.request.CheckVoiceRequest;

public class CheckVoiceModelImpl extends BaseModel {
    public void checkVoice(CheckVoiceRequest request, TransactionListener listener) {
        get(URLs.CHECKVOICE, request, listener);
    }
}
