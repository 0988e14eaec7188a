/*
 * Receives the result of loading an e-book test, either the parsed EBookTestResponse or a bare
 * error notice.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.practice.vo.response.EBookTestResponse;

public interface IEBookTestView extends IBaseView{

    void getEBookTest(EBookTestResponse eBookTestResponse);
    void getEBookTestError();
}
