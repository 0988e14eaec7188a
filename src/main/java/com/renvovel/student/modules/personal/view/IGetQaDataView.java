/*
 * Callbacks for loading Q&A data: one delivers the parsed response, the other reports a failure
 * without any details.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.QaDataResponse;

public interface IGetQaDataView extends IBaseView {

    /**
     * 获取回调
     */
    void getQaDataCallBack(QaDataResponse response);

    /**
     * 获取数据错误回调
     */
    void getQaDataError();
}
