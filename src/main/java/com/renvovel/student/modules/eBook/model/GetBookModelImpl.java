/*
 * Sends GET requests through BaseModel to two book endpoints, one for the book list and one for
 * the home lists. Each request object and listener is passed straight through, and results come
 * back only through that listener.
 */
package com.renvovel.student.modules.eBook.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.eBook.vo.GetBookRequest;
import com.renvovel.student.modules.eBook.vo.GetHomeBookRequest;

public class GetBookModelImpl extends BaseModel {
    public void GetBookList(GetBookRequest request, TransactionListener listener) {
        super.get(URLs.GETBOOKLIST, request, listener);
    }

    public void GetHomeBookList(GetHomeBookRequest request, TransactionListener listener) {
        super.get(URLs.GETHOMEBOOKLIST, request, listener);
    }

}
