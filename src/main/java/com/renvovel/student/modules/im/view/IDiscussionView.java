/*
 * Single callback handing a view the fetched discussion-list response; no separate failure
 * callback is declared in this interface.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.GetDiscusstionListResponse;

public interface IDiscussionView extends IBaseView{
    /**
     * 获取讨论列表的回调
     * @param getDiscussionListResponse getDiscussionListResponse
     */
    void getDiscusstionListCallback(GetDiscusstionListResponse getDiscussionListResponse);
}
