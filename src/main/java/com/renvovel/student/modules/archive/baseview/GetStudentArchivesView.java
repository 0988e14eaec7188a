/*
 * View contract for student archive info: success hands over a StudentArchiversInfoResponse, and
 * failure calls an error method carrying no details.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.StudentArchiversInfoResponse;

public interface GetStudentArchivesView extends IBaseView{

    void getStudentArchivesCallBack(StudentArchiversInfoResponse response);

    void getStudentArchivesCallBackError();
}
