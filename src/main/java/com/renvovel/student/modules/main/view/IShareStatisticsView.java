package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.base.IBaseView;

/**
 * Callbacks for the result of a share statistics call. A success arrives as a plain BaseResponse.
 */
public interface IShareStatisticsView extends IBaseView {
    void shareSuccessCall(BaseResponse response);
    void shareError();
}
