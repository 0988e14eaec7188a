/*
 * Declares the single call for requesting the discussion list with a GetDiscusstionListRequest.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.modules.im.vo.request.GetDiscusstionListRequest;

public interface IDiscussionPresenter {
    void getDiscusstionList(GetDiscusstionListRequest getDiscusstionListRequest);
}
