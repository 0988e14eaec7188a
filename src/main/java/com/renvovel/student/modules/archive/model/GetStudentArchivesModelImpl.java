/*
 * Offers two archive queries over GET: getStudentArchives sends a GetStudentArchivesRequest to
 * URLs.getStudentArchives, while getStudentArchives2 sends a StudentArchiversInfoRequest to
 * URLs.getStudentArchives2. Both hand the listener straight to the inherited get.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.GetStudentArchivesRequest;
import com.renvovel.student.modules.archive.vo.StudentArchiversInfoRequest;

/**
 * 成长档案model
 */

public class GetStudentArchivesModelImpl extends BaseModel {

    public void getStudentArchives(GetStudentArchivesRequest request, TransactionListener listener) {
        get(URLs.getStudentArchives, request, listener);
    }

    public void getStudentArchives2(StudentArchiversInfoRequest request, TransactionListener listener) {
        get(URLs.getStudentArchives2, request, listener);
    }

}
