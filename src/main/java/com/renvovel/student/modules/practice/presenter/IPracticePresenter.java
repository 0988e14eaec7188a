/*
 * Declares loading of practices. PracticePresenterImpl reports the result through
 * IPracticeView.loadPracticeCallback.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.modules.practice.vo.request.LoadPracticesRequest;

public interface IPracticePresenter {
    void loadPractices(LoadPracticesRequest loadPracticesRequest);
}
