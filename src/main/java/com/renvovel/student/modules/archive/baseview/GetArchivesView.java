/*
 * View contract for loading a student's archives: the parsed StudentArchivesResponse on success,
 * and a callback with no parameters on failure.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.StudentArchivesResponse;

public interface GetArchivesView extends IBaseView {

    void getArchivesCallBack(StudentArchivesResponse studentArchivesResponse);

    void getArchivesCallBackError();

}
