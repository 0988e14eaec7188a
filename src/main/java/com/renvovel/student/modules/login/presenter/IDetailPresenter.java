/*
 * Registration contract: done takes a RegistRequest and doneP a PRegistRequest.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.modules.login.vo.request.PRegistRequest;
import com.renvovel.student.modules.login.vo.request.RegistRequest;

public interface IDetailPresenter {

    void done(RegistRequest request);

    void doneP(PRegistRequest request);
}
