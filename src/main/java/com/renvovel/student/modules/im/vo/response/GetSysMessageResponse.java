/*
 * System message list reply; unlike most responses here, it extends BaseResponse and keeps data
 * private behind a getter and setter.
 */
package com.renvovel.student.modules.im.vo.response;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.im.beans.SystemMessageBean;

import java.util.List;

/**
 * GetSysMessageResponse   系统消息列表
 *
 */

public class GetSysMessageResponse extends BaseResponse {


    private List<SystemMessageBean> data;

    public List<SystemMessageBean> getData() {
        return data;
    }

    public void setData(List<SystemMessageBean> data) {
        this.data = data;
    }
}
