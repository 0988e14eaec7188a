/*
 * Request object carrying answer, sort and used_time, all as Strings.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class UploadAnswerRequest extends BaseRequest {
    public String answer;
    public String sort;
    public String used_time;
}
