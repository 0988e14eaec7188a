/*
 * Single callback that passes a view the message search response; no failure callback is declared
 * in this interface.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.SearchMessageResponse;

public interface ISearchMessageView extends IBaseView{
    /**
     * callback
     * @param searchMessageResponse response
     */
    void searchMessageCallback(SearchMessageResponse searchMessageResponse);
}
