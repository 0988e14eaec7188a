package com.renvovel.student.modules.eBook.vo;

import com.renvovel.student.base.BaseResponse;

/**
 * ============================================================
 * <p/>
 * 描    述：教材--增删改查 Response
 * <p/>
 * ============================================================
 **/

public class OperatingBookResponse extends BaseResponse {

}
