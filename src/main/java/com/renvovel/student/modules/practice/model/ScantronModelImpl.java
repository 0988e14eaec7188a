/*
 * Submits answer-sheet results by POST to one of several result URLs through BaseModel. The plain
 * practice submit picks its URL from the request's runtime type, and the other three map one
 * request type to one URL.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.BaseRequest;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.practice.vo.request.HomeworkRequest;
import com.renvovel.student.modules.practice.vo.request.PracticeSubmitRequest;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;
import com.renvovel.student.modules.practice.vo.request.SimulationSubmitRequest;
import com.renvovel.student.modules.practice.vo.request.WeekHomeworkRequest;

public class ScantronModelImpl extends BaseModel implements IScantronModel {

    @Override
    public void practiceSubmit(BaseRequest request,
                               TransactionListener listener) {
        // A simulation request is tested first, so it goes to UPLOADTESTRESULT even if it is also
        // a PracticeSubmitRequest. A request of any other type sends nothing, and the listener
        // gets no call from here.
        if (request instanceof SimulationSubmitRequest) {
            post(URLs.UPLOADTESTRESULT, request, listener);
        } else if (request instanceof PracticeSubmitRequest) {
            post(URLs.UPLOADPRACTICERESULT, request, listener);
        }
    }

    @Override
    public void homeworkSubmit(HomeworkRequest request,
                               TransactionListener listener) {
        // Homework results use their own URL, separate from practice results.
        post(URLs.HOMEWORKTESTRESULT, request, listener);
    }

    @Override
    public void reviewSubmit(ReviewRequest request,
                             TransactionListener listener) {
        post(URLs.UPLOADREVIEWRESULT, request, listener);
    }

    @Override
    public void weekHomeworkSubmit(WeekHomeworkRequest request, TransactionListener listener) {
        // Weekly homework uses a different URL from ordinary homework.
        post(URLs.WEEKHOMEWORKTESTRESULT, request, listener);
    }
}
