/*
 * Fetches archive filter tags by sending GrowLabelRequest to URLs.getArchivesFilterTag with get;
 * unlike ArchivesLabelModelImpl, this label query carries request parameters.
 */
package com.renvovel.student.modules.archive.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.archive.vo.GrowLabelRequest;

/**
 *获得标签
 */

public class GetLabelModelImpl extends BaseModel {

    public void getLabel(GrowLabelRequest request,TransactionListener listener) {
        get(URLs.getArchivesFilterTag, request,listener);
    }
}
