/*
 * Declares one school lookup, filtered by a SchoolRequest, that returns nothing.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.modules.personal.vo.request.SchoolRequest;

public interface IModifySchoolPresenter {

    void loadSchoolByCondition(SchoolRequest request);

}
