package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**    
 * DeleteExpressionRequest   删除图片收藏表情请求
 *
 */

public class DeleteExpressionRequest  extends BaseRequest {

    // "‎收藏用户uid"
    public String uid;
    //图片"md5": "‎原图的MD5"

    public String md5;

}
