/*
 * Callback pair a view implements for a PK master upload: success hands over the parsed response,
 * failure passes nothing.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.PkMasterUploadAnwRespose;

public interface PkMasterUploadView extends IBaseView {
    void pkMasterUploadCallback(PkMasterUploadAnwRespose response);

    void pkMasterUploadError();
}
