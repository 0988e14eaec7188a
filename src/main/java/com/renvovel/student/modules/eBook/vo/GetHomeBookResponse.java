/*
 * Home textbook response built on CallbackBaseResponse rather than BaseResponse. Its payload is a
 * single HomeEBookBean instead of a list.
 */
package com.renvovel.student.modules.eBook.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.eBook.bean.HomeEBookBean;

/**
 * ============================================================
 * <p/>
 * 描    述：获取教材列表 Response
 * <p/>
 * ============================================================
 **/

public class GetHomeBookResponse extends CallbackBaseResponse {

    public HomeEBookBean data;


}
