/*
 * Callbacks UploadBookPresenterImpl uses to report a reading-progress upload: success with a
 * CallbackBaseResponse, or a bare error.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.base.IBaseView;

public interface UoloadBookView extends IBaseView {

    void uploadBookCallback(CallbackBaseResponse callbackBaseResponse);

    void uploadBookError();
}
