/*
 * Callbacks for a voice-check request: a parsed response or an error, each paired with the tag
 * that identifies which call it answers.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.practice.vo.response.CheckVoiceResponse;

public interface CheckVoiceView extends IBaseView{

    void checkVoiceCallBack(CheckVoiceResponse checkVoiceResponse, Object tag);

    void checkVoiceError(Object tag);

}
