/*
 * View callback for a finished download; it receives no result value.
 */
package com.renvovel.student.interfaces;

import com.renvovel.student.base.IBaseView;

public interface IDownloadView extends IBaseView {

    void downlaodCallback();
}
