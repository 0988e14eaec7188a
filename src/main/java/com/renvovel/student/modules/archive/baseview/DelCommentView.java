/*
 * View contract for deleting a comment: the response arrives through one callback, and failure
 * through another that takes no arguments.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.DelCommentResponse;

public interface DelCommentView extends IBaseView {

    void delCommentCallBack(DelCommentResponse response);

    void delCommentCallBackError();

}
