/*
 * Wraps one page of ZoneActivityBean items; getData returns null while data is unset, and getList
 * returns null while data has no list.
 */
package com.renvovel.student.modules.main.vo;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.archive.beans.ZoneActivityBean;

import java.util.List;

/**
 * 区内活动列表（分页），data.list 为本页的活动
 */
public class GetActivityResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ZoneActivityBean> list;

        public List<ZoneActivityBean> getList() {
            return list;
        }
    }
}
