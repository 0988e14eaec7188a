/*
 * Turns JSON response strings into typed response objects for the performance module. Each method
 * hands the string to the shared Gson instance from CommonUtils with a fixed target class.
 */
package com.renvovel.student.modules.performance;

import com.renvovel.student.modules.performance.vo.request.DelResponse;
import com.renvovel.student.modules.performance.vo.response.LoadTestResultResponse;
import com.renvovel.student.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.renvovel.student.utils.CommonUtils;

public class PerformanceJsonUtils {
    private static final String TAG = "PerformanceJsonUtils";

    /**
     * 读取载入测试题结果
     * @param jsonData
     * @return
     */
    public static LoadTestResultResponse readLoadTestResultResponse(String jsonData){
        // A null string yields null. Malformed JSON surfaces as Gson's JsonSyntaxException, which
        // is not caught here, so callers of all three methods must handle it.
        return CommonUtils.getGson().fromJson(jsonData, LoadTestResultResponse.class);
    }

    /**
     * 读取练习题结果分析返回信息
     * @param jsonData
     * @return
     */
    public static PerformanceAnalysisResponse readPerformanceAnalysisResponse(String jsonData){
        return CommonUtils.getGson().fromJson(jsonData, PerformanceAnalysisResponse.class);
    }

    /**
     * 删除报告后的返回信息
     * @param jsonData
     * @return
     */
    public static DelResponse delResponse(String jsonData) {
        return CommonUtils.getGson().fromJson(jsonData, DelResponse.class);
    }
}
