/*
 * View contract for supporting an archive: success passes the SupportArchivesResponse, and failure
 * is signalled by a callback with no arguments.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.SupportArchivesResponse;

public interface SupportArchivesView extends IBaseView {

    void supportArchivesCallBack(SupportArchivesResponse supportArchivesResponse);

    void supportArchivesCallBackError();

}
