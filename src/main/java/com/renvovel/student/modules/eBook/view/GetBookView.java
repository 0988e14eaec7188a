/*
 * Callback contract for a textbook-list request. GetBookCallBack receives the GetBookResponse, and
 * GetBookError signals failure with no details.
 */
package com.renvovel.student.modules.eBook.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.eBook.vo.GetBookResponse;

/**
 * ============================================================
 * <p/>
 * 描    述：教材
 * <p/>
 * ============================================================
 **/

public interface GetBookView extends IBaseView {

    void GetBookCallBack(GetBookResponse resp);
    void GetBookError();
}
