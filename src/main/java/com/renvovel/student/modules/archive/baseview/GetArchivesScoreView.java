/*
 * View contract for archive scores, with a success callback and an error callback that has no
 * parameters.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;

public interface GetArchivesScoreView extends IBaseView {

    /**
     * Shares its name with the callback in GetArchivesView but takes a different type, so a class
     * implementing both has two overloads.
     */
    void getArchivesCallBack(StudentArchivesScoreResponse studentArchivesScoreResponse);

    void getArchivesCallBackError();

}
