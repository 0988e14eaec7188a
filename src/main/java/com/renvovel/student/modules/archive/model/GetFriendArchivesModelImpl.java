/*
 * Fetches another student's archives by sending GetFriendArchivesRequest to
 * URLs.getNewStudentArchives via get. The endpoint constant is getNewStudentArchives, so changing
 * that constant also changes this lookup.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.GetFriendArchivesRequest;

/**
 * 成长档案model 同一学校 查看他人档案
 */

public class GetFriendArchivesModelImpl extends BaseModel {

    public void getFriendArchives(GetFriendArchivesRequest request, TransactionListener listener) {
        get(URLs.getNewStudentArchives, request, listener);
    }

}
