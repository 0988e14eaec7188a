/*
 * Saves one student profile field by building an ordered parameter map and sending it by GET to
 * URLs.SAVESTUDENTINFO. id and type always go in first. The type then picks the parameter name
 * that carries key, except type 6, which splits key into three parameters.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.vo.request.ModifyInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ModifyInfoModelImpl extends BaseModel implements IModifyInfoModel {

	public ModifyInfoModelImpl(IBaseView baseView) {
		super(baseView);
	}

	@Override
	public void modify(ModifyInfo moidfyInfo, TransactionListener listener) {

		// LinkedHashMap keeps insertion order, so the map iterates as id, type, then the field
		// parameters added below.
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("id", String.valueOf(moidfyInfo.id));
		param.put("type", String.valueOf(moidfyInfo.type));
		HashMap<String, String> test = new HashMap<String, String>();

		String key = null;
		// Maps the type to the parameter name for moidfyInfo.key; for example, type 2 with key "1"
		// adds sex=1 after id and type.
		switch (moidfyInfo.type) {
		case 4:
			key = "school_id";
			break;
		case 9:
			key = "system_no";
			break;
		case 5:
			key = "student_no";
			break;
		case 7:
			key = "admin_id";
			break;
		case 1:
			key = "name";
			break;
		case 2:
			key = "sex";
			break;
		case 3:
			key = "head_img";
			break;
		case 6:
			// key holds "grade:semester:paper_range"
			param.put("grade", moidfyInfo.key.split(":")[0]);
			param.put("semester", moidfyInfo.key.split(":")[1]);
			param.put("paper_range", moidfyInfo.key.split(":")[2]);
			break;
		default:
			break;
		}

		// Type 6 and unlisted types keep key null and skip this put, so type 6 never sends the
		// combined string, and unlisted types send only id and type.
		if (null != key) {
			param.put(key, moidfyInfo.key);
		}

		get(URLs.SAVESTUDENTINFO, param, listener);
	}

}
