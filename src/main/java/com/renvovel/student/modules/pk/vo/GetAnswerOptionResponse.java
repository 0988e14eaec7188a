/*
 * Response wrapper whose data field holds a list of PlayGameBean entries.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.PlayGameBean;

import java.util.List;

/**调用正确答案
 */


public class GetAnswerOptionResponse extends CallbackBaseResponse {
    public List<PlayGameBean> data;
}
