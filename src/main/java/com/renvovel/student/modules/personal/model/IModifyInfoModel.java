/*
 * Contract for saving one student profile field. ModifyInfoModelImpl turns the ModifyInfo type
 * into request parameters.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.personal.vo.request.ModifyInfo;

public interface IModifyInfoModel {
	void modify(ModifyInfo moidfyInfo, TransactionListener listener);
}
