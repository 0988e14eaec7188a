package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * / PostCollectExpressionRequest   收藏图片表情请求
 *
 */

public class PostCollectExpressionRequest extends BaseRequest {

    // "‎收藏用户uid"
    public String uid;
    //图片
    public String url;
    //原图原始大小
    public String size;
    //原图原始宽度
    public String w;
    //原图原始高度
    public String h;
    //原图的MD5
    public String md5;

}
