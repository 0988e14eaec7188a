/*
 * Reply listing collected image expressions; data holds CollectExpressionBean.IdsBean entries
 * rather than whole CollectExpressionBean objects.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;

import java.util.List;

/**
 * GetCollectExpressionResponse    获取收藏图片表情
 */

public class GetCollectExpressionResponse extends CallbackBaseResponse {

    public List<CollectExpressionBean.IdsBean> data;

}
