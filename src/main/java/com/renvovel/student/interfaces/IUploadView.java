/*
 * View callbacks for uploads: plain success, tagged success with an UploadPhotoResponse, and
 * tagged failure.
 */
package com.renvovel.student.interfaces;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;

public interface IUploadView extends IBaseView {

    void uploadCallback(UploadPhotoResponse uploadPhotoResponse);

    void uploadWithTagCallback(UploadPhotoResponse uploadPhotoResponse, Object tag);

    /**
     * The failure path receives only the tag, with no response or error detail.
     */
    void uploadWithTagCallbackError(Object tag);
}
