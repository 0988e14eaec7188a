/*
 * Callback contract for the home textbook list. It uses the same method names as GetBookView but
 * carries a GetHomeBookResponse.
 */
package com.renvovel.student.modules.eBook.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.eBook.vo.GetHomeBookResponse;

/**
 * ============================================================
 *
 * 描    述：教材列表
 *
 * ============================================================
 **/

public interface GetHomeBookView extends IBaseView {

    void GetBookCallBack(GetHomeBookResponse resp);
    void GetBookError();
}
