/*
 * Loads one growth archive's detail: the GetGrowUpDetailRequest goes by get to
 * URLs.getArchivesDetail, and the caller's listener is passed through untouched.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.GetGrowUpDetailRequest;

/**
 * 成长档案详情
 */

public class GetGrowUpDetailModelImpl extends BaseModel {

    public void getGrowUpDetail(GetGrowUpDetailRequest request, TransactionListener listener) {
        get(URLs.getArchivesDetail, request, listener);
    }

}
