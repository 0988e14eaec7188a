/*
 * Callbacks delivering a zip response to a view, or a no-argument notice that fetching it failed.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.im.vo.response.ZipResponse;

public interface ZipView extends IBaseView {
    void getZipCallBack(ZipResponse zipResponse);

    void getZipError();
}
