package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.vo.request.SchoolRequest;

/**
 * Loads schools through IModifySchoolModel. A null request goes to URLs.SCHOOL_RECOMMEND, and any
 * other request goes to URLs.SCHOOL_SEARCH; both are sent by GET.
 */
public class ModifySchoolModelImpl extends BaseModel implements IModifySchoolModel {

	@Override
	public void loadSchoolByCondition(SchoolRequest request,
			TransactionListener listener) {
		get(request == null ? URLs.SCHOOL_RECOMMEND : URLs.SCHOOL_SEARCH, request,
				listener);
	}

}
