/*
 * Receives the practice set loaded for a given type as a LoadSpecifiedPracticeResponse, with no
 * separate error callback.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeResponse;

public interface IPracticeView extends IBaseView{

    void loadPracticeCallback(LoadSpecifiedPracticeResponse loadPracticesResponse);
}
