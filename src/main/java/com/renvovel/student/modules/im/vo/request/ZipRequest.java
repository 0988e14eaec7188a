package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * ZipRequest   请求所有更新数据
 *
 */

public class ZipRequest extends BaseRequest {

}
