/*
 * View contract that receives a NewStudentArchivesResponse on success or a bare error call; its
 * methods match GetFriendArchivesView one for one.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.NewStudentArchivesResponse;

public interface GetNewArchivesView extends IBaseView {

    void getArchivesCallBack(NewStudentArchivesResponse archivesResponse);

    void getArchivesCallBackError();

}
