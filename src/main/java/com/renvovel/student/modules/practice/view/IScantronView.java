/*
 * Answer-sheet screen callbacks for four kinds of submission: practice, review, weekly homework
 * and homework. Each kind has a success method taking its parsed response and an error method
 * taking nothing, and both homework kinds share HomeworkResponse.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.practice.vo.response.HomeworkResponse;
import com.renvovel.student.modules.practice.vo.response.PracticeSubmitResponse;
import com.renvovel.student.modules.practice.vo.response.ReviewResponse;

public interface IScantronView extends IBaseView{

    void practiceSubmitCallback(PracticeSubmitResponse practiceResponse);

    void practiceSubmitError();

    void reviewSubmitCallback(ReviewResponse reviewResponse);

    void reviewSubmitError();


    void weekHomeworkSubmitCallback(HomeworkResponse homeworkResponse);

    void weekHomeworkSubmitError();


    void homeworkSubmitCallback(HomeworkResponse homeworkResponse);

    void homeworkSubmitError();
}
