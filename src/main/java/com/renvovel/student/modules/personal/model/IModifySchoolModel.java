/*
 * Contract for loading schools. In ModifySchoolModelImpl, a null request returns recommendations
 * instead of search results.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.vo.request.SchoolRequest;

public interface IModifySchoolModel {
	void loadSchoolByCondition(SchoolRequest request, TransactionListener listener);
}
