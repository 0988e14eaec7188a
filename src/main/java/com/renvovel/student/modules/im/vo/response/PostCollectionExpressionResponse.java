/*
 * Reply after collecting an image expression, carrying a single CollectExpressionBean as data.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;

/**
 * PostCollectionExpressionResponse    发送收藏图片表情 返回数据
 *
 */

public class PostCollectionExpressionResponse extends CallbackBaseResponse {

    public CollectExpressionBean data;

}
