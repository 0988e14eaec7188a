/*
 * Requests the archive score with a parameterless get to URLs.getStudentArchivesScore, passing
 * only the caller's listener.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

/**
 * 成长档案详情
 */

public class GetStudentArchivesScoreModelImpl extends BaseModel {

    public void getStudentArchivesScore(TransactionListener listener) {
        get(URLs.getStudentArchivesScore, listener);
    }

}
