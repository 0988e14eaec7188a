/*
 * Textbook-list response whose data wraps a list of EBookBean items.
 */
package com.renvovel.student.modules.eBook.vo;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.eBook.bean.EBookBean;

import java.util.List;

/**
 * ============================================================
 * <p/>
 * 描    述：获取教材列表 Response
 * <p/>
 * ============================================================
 **/

public class GetBookResponse extends BaseResponse {

    public BookResponse data;

    /**
     * Non-static inner class, so each instance is tied to an enclosing GetBookResponse.
     */
    public class BookResponse {

        // 列表
        public List<EBookBean> list;
    }
}
