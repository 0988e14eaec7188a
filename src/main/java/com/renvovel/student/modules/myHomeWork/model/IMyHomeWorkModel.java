/*
 * Defines the homework model behind MyHomeWorkPresenterImpl: one call fetches tasks and one
 * deletes a homework result, and each takes a listener for the outcome.
 */
package com.renvovel.student.modules.myHomeWork.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myHomeWork.vo.request.DelHomeWorkResultRequest;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyTaskRequest;

public interface IMyHomeWorkModel {


    /**
     * Fetches the task list described by the request.
     */
    void getMyTask(GetMyTaskRequest getMyTaskRequest,TransactionListener listener);

    /**
     * Despite its get prefix, asks the server to delete a homework result.
     */
    void getDelHomeWorkResult(DelHomeWorkResultRequest delHomeWorkResultRequest,TransactionListener listener);
}
