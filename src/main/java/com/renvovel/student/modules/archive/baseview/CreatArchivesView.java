/*
 * View contract for creating an archive: success passes the shared base callback response, and
 * failure passes nothing.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.base.IBaseView;

public interface CreatArchivesView extends IBaseView {

    void creatSuccess(CallbackBaseResponse callbackBaseResponse);

    void creatFailure();

}
