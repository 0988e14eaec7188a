/*
 * Turns raw JSON reply strings from the verification-code, registration, login and password-reset
 * calls into typed response objects, one static reader per response type. Each reader parses the
 * string with Gson's JsonParser and copies the integer "code" field. Only the Yzm-fetch and login
 * readers read anything beyond that. A parse or type failure inside a reader's try block is logged
 * and turned into code 1. Because each reader returns from its finally block, errors raised inside
 * its try block never reach the caller, who always gets the response object back.
 */
package com.renvovel.student.modules.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.vo.response.CheckYzmResponse;
import com.renvovel.student.modules.login.vo.response.GetYzmResponse;
import com.renvovel.student.modules.login.vo.response.LoginResponse;
import com.renvovel.student.modules.login.vo.response.RegistResponse;
import com.renvovel.student.modules.login.vo.response.ResetPasswordResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

public class LoginJsonUtils {
    private static final String TAG = "LoginJsonUtils";

    public static GetYzmResponse readGetYzmResponse(String data) {
        GetYzmResponse response = new GetYzmResponse();
        try {
            JsonObject json = new JsonParser().parse(data).getAsJsonObject();
            JsonElement jsonCode = json.get("code");
            // A reply without a "code" key returns the fresh response untouched, so code keeps
            // whatever GetYzmResponse gives it. The finally block still runs and returns the same
            // object.
            if (jsonCode == null) return response;
            response.code = jsonCode.getAsInt();
            // Code 0 carries its payload as a string under "data"; any other code carries a "msg"
            // string instead. If the expected key is missing, get returns null and the chained
            // call throws, which lands in the catch and yields code 1.
            if (response.code == 0) {
                response.data = json.get("data").getAsString();
            } else {
                response.msg = json.get("msg").getAsString();
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readGetYzmResponse error + \n " + e);
            // 1 stands for a local parse failure, so callers see malformed JSON as just another
            // non-zero code.
            response.code = 1;
        } finally {
            return response;
        }
    }

    public static CheckYzmResponse readCheckYzmResponse(String data) {
        CheckYzmResponse response = new CheckYzmResponse();
        try {
            JsonObject json = new JsonParser().parse(data).getAsJsonObject();
            JsonElement jsonCode = json.get("code");
            // Only the status code is kept for this reply; no data or msg is read.
            if (jsonCode == null) return response;
            response.code = jsonCode.getAsInt();
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readCheckYzmResponse error + \n " + e);
            response.code = 1;
        } finally {
            return response;
        }
    }

    public static RegistResponse readRegistResponse(String data) {
        RegistResponse response = new RegistResponse();
        try {
            JsonObject json = new JsonParser().parse(data).getAsJsonObject();
            JsonElement jsonCode = json.get("code");
            // As with the Yzm check, only the code is extracted; any other fields in the
            // registration reply are ignored.
            if (jsonCode == null) return response;
            response.code = jsonCode.getAsInt();
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readCheckYzmResponse error + \n " + e);
            response.code = 1;
        } finally {
            return response;
        }
    }

    public static LoginResponse readLoginResponse(String data) {
        LoginResponse response = new LoginResponse();
        // Runs outside the try block, so an exception from JsonUtils.readResponse is not caught
        // here. The check below relies on whatever it leaves in response.code.
        JsonUtils.readResponse(response, data);

        try {
            // Only a zero code parses the string a second time and maps the "data" object onto
            // LoginInfo by field name through the shared Gson instance. For other codes, data
            // stays unset.
            if (response.code == 0) {
                JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                response.data = CommonUtils.getGson().fromJson(json.get("data"), LoginInfo.class);
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readLoginResponse error + \n " + e);
            response.code = 1;
        } finally {
            // Logs the final response at debug level on every path through the try, including the
            // failure path that set code 1.
            MyLogUtil.d(TAG, response.toString());
            return response;
        }
    }

    public static ResetPasswordResponse readResetPasswordResponse(String data) {
        ResetPasswordResponse response = new ResetPasswordResponse();
        try {
            JsonObject json = new JsonParser().parse(data).getAsJsonObject();
            JsonElement jsonCode = json.get("code");
            // Same pattern as the other code-only readers: a missing "code" returns the response
            // with its initial code.
            if (jsonCode == null) return response;
            response.code = jsonCode.getAsInt();
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readResetPasswordResponse error + \n " + e);
            response.code = 1;
        } finally {
            return response;
        }
    }
}
