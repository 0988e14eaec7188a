package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.vo.request.GetCfgRequest;

/**
 * Fetches server configuration through IGetCfgModel with a GET to URLs.GETCFG. The request and
 * listener pass straight to BaseModel.get.
 */
public class GetCfgModelImpl extends BaseModel implements IGetCfgModel{

	@Override
	public void getCfg(GetCfgRequest request, TransactionListener listener) {
		get(URLs.GETCFG, request, listener);
	}

}
