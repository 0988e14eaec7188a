/*
 * View contract for guess word options: a GetOptionResponse on success, or an error callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.GetOptionResponse;

public interface GuessWordView extends IBaseView{
    void getOptionCallback(GetOptionResponse response);

    void getOptionError();
}
