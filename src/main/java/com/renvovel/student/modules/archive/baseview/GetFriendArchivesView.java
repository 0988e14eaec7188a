/*
 * Has the same signatures as GetNewArchivesView, so one class implementing both fills each pair
 * with a single shared method.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.NewStudentArchivesResponse;

public interface GetFriendArchivesView extends IBaseView {

    void getArchivesCallBack(NewStudentArchivesResponse archivesResponse);

    void getArchivesCallBackError();

}
