/*
 * Reports a game result upload, with the parsed UploadThroughResultResponse on success and an
 * argument-less call on failure.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.UploadThroughResultResponse;

public interface IUploadGameView extends IBaseView {

    void upLoadGameCallback(UploadThroughResultResponse uploadThroughResultResponse);

    void upLoadGameError();

}
