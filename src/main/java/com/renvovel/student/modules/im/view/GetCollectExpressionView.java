/*
 * Callbacks delivering the collected-expression response to a view, or a no-argument notice that
 * the request failed.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.GetCollectExpressionResponse;

public interface GetCollectExpressionView extends IBaseView{
    void getCollectExpressionCallback(GetCollectExpressionResponse getCollectExpressionResponse);

    void getCollectExpressionError();

}
