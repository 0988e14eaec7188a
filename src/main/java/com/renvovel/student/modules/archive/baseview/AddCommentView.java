/*
 * Receives the outcome of adding a comment: the parsed AddCommentResponse on success, or an error
 * callback that carries no details.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.AddCommentResponse;

public interface AddCommentView extends IBaseView {

    void addCommentCallBack(AddCommentResponse response);

    void addCommentCallBackError();

}
