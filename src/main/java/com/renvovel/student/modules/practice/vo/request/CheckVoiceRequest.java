/*
 * Request body for checking recorded audio against one question, with a caller-set tag carried
 * along.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name 考试录音请求
 **/

public class CheckVoiceRequest extends BaseRequest {
    public String audio;//音频url
    public int qid;//试题id
    public Object tag;//标记,用来标记多次调用同一个接口
}
