package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.GetEvaluationConfigInfoForStudentResponse;

/**
 * Callbacks that give a screen the student evaluation config, or tell it that loading failed.
 */
public interface GetEvaluationConfigInfoForStudent extends IBaseView {
    void getEvaluationCallBack(GetEvaluationConfigInfoForStudentResponse response);
    void getEvaluationError();
}
