/*
 * Turns JSON response strings from the personal-info screens into response objects.
 * readSchoolResponse hands the whole string to the shared Gson. readModifyInfoResponse first fills
 * the common fields through JsonUtils.readResponse and then reads the "data" object itself.
 */
package com.renvovel.student.modules.personal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovel.student.modules.personal.vo.response.ModifyInfoResponse;
import com.renvovel.student.modules.personal.vo.response.SchoolResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

public class PersonalJsonUtils {

	private static final String TAG = "PersonalJsonUtils";

	public static SchoolResponse readSchoolResponse(String json) {
		return CommonUtils.getGson().fromJson(json, SchoolResponse.class);
	}

	/**
	 * 读取个人信息修改响应输出类
	 * 
	 * @param json 响应JSON字符串
	 * @return ModifyInfoResponse
	 */
	public static ModifyInfoResponse readModifyInfoResponse(String json) {
		ModifyInfoResponse response = new ModifyInfoResponse();
		JsonUtils.readResponse(response, json);
		JsonObject jsonObject = (new JsonParser()).parse(json)
				.getAsJsonObject();

		try {
			// The data object is read only when code is 0, so for any other code response.data is
			// never assigned here.
			if (response.code == 0) {
				final JsonObject data = jsonObject.getAsJsonObject("data");
				response.data = JsonUtils.deserialize(data,
						ModifyInfoResponse.Data.class);
			}
		} catch (Exception e) {
			MyLogUtil.e(TAG, "readModifyInfoResponse error + \n " + e);
			// If reading the data object throws, code is set to -1, so callers treat the response
			// as a failure rather than as a success with no data.
			response.code = -1;
		}

		return response;
	}

}
