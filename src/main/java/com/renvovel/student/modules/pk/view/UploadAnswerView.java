/*
 * Callback pair whose success method receives five separate strings rather than one response
 * object.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;

public interface UploadAnswerView extends IBaseView {
    void getAnswerParseCallBack(String label , String content, String imgUrl , String audioUrl ,String type);

    void getAnswerParseError();
}
