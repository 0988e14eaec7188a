/*
 * Callback contract for a textbook-detail request. GetEBookDetailCallBack delivers the
 * GetEBookDetailResponse, and GetEBookDetailError reports failure without any error data.
 */
package com.renvovel.student.modules.eBook.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.eBook.vo.GetEBookDetailResponse;

/**
 * ============================================================
 * <p/>
 * 描    述：教材详情
 * <p/>
 * ============================================================
 **/

public interface GetEBookDetailView extends IBaseView {

    void GetEBookDetailCallBack(GetEBookDetailResponse resp);
    void GetEBookDetailError();
}
