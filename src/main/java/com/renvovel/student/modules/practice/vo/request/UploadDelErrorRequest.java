/*
 * Sends an answer's result plus a count flag to add a question to, or remove it from, the
 * wrong-question collection. The empty constructor leaves result null and set_times 0.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name  想错题椒藏中添加或者移除错题
 **/

public class UploadDelErrorRequest extends BaseRequest {

    public String result;//作答结果 1表示正确，0表示全部错误
    public int set_times;//1表示增加一次错题

    public UploadDelErrorRequest(){
    }

    public UploadDelErrorRequest(String result, int set_times) {
        this.result = result;
        this.set_times = set_times;
    }
}
