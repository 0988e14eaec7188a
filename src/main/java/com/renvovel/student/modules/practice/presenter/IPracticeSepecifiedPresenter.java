/*
 * Declares loading of one specified practice. PracticeSepecifiedPresenterImpl implements it and
 * reports through IPracticeView.loadPracticeCallback.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public interface IPracticeSepecifiedPresenter {
    void loadSpecifiedPractice(LoadSpecifiedPracticeRequest loadSpecifiedPracticeRequest);
}
