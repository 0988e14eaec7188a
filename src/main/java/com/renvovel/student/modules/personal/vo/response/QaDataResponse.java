/*
 * Groups a Q&A payload under one data field: category beans, info beans and a KeFuInfoBean extra.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.personal.beans.KeFuInfoBean;
import com.renvovel.student.modules.personal.beans.QaCateBean;
import com.renvovel.student.modules.personal.beans.QaInfoBean;

import java.util.List;

public class QaDataResponse extends CallbackBaseResponse {
    public QaData data;

    /**
     * As a non-static inner class, each QaData instance is tied to an enclosing QaDataResponse
     * instance.
     */
    public class QaData {
        public List<QaCateBean> cats;
        public List<QaInfoBean> list;
        public KeFuInfoBean extra;
    }

}
