/*
 * Callbacks for collecting an expression: one carries the response, one signals an added result
 * with no payload, and one reports failure with no data.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.PostCollectionExpressionResponse;

public interface CollectExpressionView extends IBaseView{
    /**
     * @param postCollectionExpressionResponse response
     */
    void postCollectExpressionCallBack(PostCollectionExpressionResponse postCollectionExpressionResponse);

    /**
     * addCallBack
     */
    void postCollectExpressionAdded();

    void postCollectExpressionError();
}
