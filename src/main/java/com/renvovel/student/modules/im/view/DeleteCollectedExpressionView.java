/*
 * Callbacks for deleting a collected expression; neither carries data, so success and failure
 * differ only in which method is called.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;

public interface DeleteCollectedExpressionView extends IBaseView{
    /**
     * deleteCallBack
     */
    void deleteExpressionCallBack();

    /**
     * deleteError
     */
    void deleteExpressionError();
}
