/*
 * Response wrapper whose data field holds a list of JiexiBean entries.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.JiexiBean;

import java.util.List;

public class GetJiexiResponse extends CallbackBaseResponse {
    public List<JiexiBean> data;

}
