package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * GetCollectionExpressionRequest   获取收藏图片表情请求
 */

public class GetCollectionExpressionRequest extends BaseRequest {

    // "‎收藏用户uid"
    public String uid;   //"user_info": "6582"

}
