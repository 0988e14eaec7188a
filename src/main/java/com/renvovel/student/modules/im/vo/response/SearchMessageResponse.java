/*
 * Holds the list of SearchMessageVO hits from a message search; it is built by passing that list
 * to the constructor.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.im.vo.db.SearchMessageVO;

import java.util.List;

/**
 * SearchMessageResponse   查询消息返回数据
 *
 */
public class SearchMessageResponse extends CallbackBaseResponse {

    public List<SearchMessageVO> chatBeanList;

    public SearchMessageResponse(List<SearchMessageVO> chatBeanList) {
        this.chatBeanList = chatBeanList;
    }
}
