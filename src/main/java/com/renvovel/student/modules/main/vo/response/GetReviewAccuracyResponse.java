/*
 * Response whose data wraps a list of ReviewAccuracyBean entries inside a nested list field rather
 * than holding the list directly.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.main.beans.ReviewAccuracyBean;

import java.util.List;

public class GetReviewAccuracyResponse extends CallbackBaseResponse {

    public AccuracyBean data;

    public class AccuracyBean {
        public List<ReviewAccuracyBean> list;

    }
}
