/*
 * Sends an OperatingBookRequest as a GET to the OPERATINGBOOK endpoint through BaseModel. The
 * method returns nothing, so the caller's TransactionListener receives the result.
 */
package com.renvovel.student.modules.eBook.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.eBook.vo.OperatingBookRequest;

public class OperatingBookModelImpl extends BaseModel {
    public void OperatingBook(OperatingBookRequest request, TransactionListener listener) {
        super.get(URLs.OPERATINGBOOK, request, listener);
    }

}
