package com.renvovel.student.modules.simulation.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.simulation.vo.response.GetExamPackageResponse;
import com.renvovel.student.modules.simulation.vo.response.LoadPracticeBeanResponse;

/**
 * Results of GetExamPackagePresenterImpl: the exam paper list and the questions of one paper.
 */
public interface IGetExamView extends IBaseView {

    void getExamDataCallBack(GetExamPackageResponse response);

    void getExamDataError();

    void getExamResourceCallBack(LoadPracticeBeanResponse response);

    void getExamResourceError();
}
