/*
 * View callbacks for a tagged download: one for progress or success and one for error, each handed
 * a plain Object.
 */
package com.renvovel.student.interfaces;

import com.renvovel.student.base.IBaseView;

public interface IDownloadProgressView extends IBaseView {

    void downlaodWithProgressCallback(Object string);

    void downlaodWithProgressError(Object string);
}
