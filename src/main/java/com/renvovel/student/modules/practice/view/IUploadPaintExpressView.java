/*
 * Receives the parsed ExpressPaintAnswerResponse when the drawn-expression upload succeeds, or an
 * argument-less error call when it fails.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.practice.vo.response.ExpressPaintAnswerResponse;

/**
 * @Desc  上传画表情作答结果的交互
 **/

public interface IUploadPaintExpressView extends IBaseView{

    void upLoadPaintExpressCallback(ExpressPaintAnswerResponse expressPaintAnswerResponse);


    void upLoadPaintExpressError();
}
