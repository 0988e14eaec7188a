/*
 * Groups archive and activity list queries. Only getNewStudentArchives lets the caller choose the
 * endpoint; the others use fixed URL constants: the attendance detail query goes by get, and both
 * my-activity queries go by post with the same GetNewStudentArchivesRequest type.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.GetActionJoinDetailRequest;
import com.renvovel.student.modules.archive.vo.GetNewStudentArchivesRequest;

/**
 * 成长档案model  两个区分了班级 本校 传网址 区分他校 自己
 */

public class GetNewStudentArchivesModelImpl extends BaseModel {

    /**
     * The caller-supplied URL string goes straight to get as the endpoint, together with the
     * request and listener.
     */
    public void getNewStudentArchives(GetNewStudentArchivesRequest request, String URL, TransactionListener listener) {
        get(URL, request, listener);
    }

    public void getActionJoinDetail(GetActionJoinDetailRequest request,TransactionListener listener){
        get(URLs.getActivityAttendanceInfo,request,listener);
    }


    public void getMyActivity(GetNewStudentArchivesRequest request,TransactionListener listener){
        post(URLs.getMyActivity,request,listener);
    }


    public void getMyOutsideActivity(GetNewStudentArchivesRequest request,TransactionListener listener){
        post(URLs.getMyOutsideActivity,request,listener);
    }

}
