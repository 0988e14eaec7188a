/*
 * Callback contract for a textbook operation request. OperatingBookCallBack gets an
 * OperatingBookResponse with no fields beyond its base, and OperatingBookError reports failure.
 */
package com.renvovel.student.modules.eBook.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.eBook.vo.OperatingBookResponse;

/**
 * ============================================================
 * <p/>
 * 描    述：教材--增删改查
 * <p/>
 * ============================================================
 **/

public interface OperatingBookView extends IBaseView {

    void OperatingBookCallBack(OperatingBookResponse resp);

    void OperatingBookError();
}
