/*
 * Contract for fetching server configuration, with results delivered through a
 * TransactionListener. GetCfgModelImpl issues it as a GET.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.vo.request.GetCfgRequest;

public interface IGetCfgModel {
	
	/**
	 * 得到服务器相应配置
	 * @param cfgRequest
	 * @param listener
	 */
	public void getCfg(GetCfgRequest cfgRequest,
			TransactionListener listener);

}
