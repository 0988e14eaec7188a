/*
 * Q&A data query that starts at page 1 with cat_id 0, and whose keyword begins non-null.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetQaDataRequest extends BaseRequest {

    /**
     * page : 1
     * cat_id : 0
     * keyword :
     */

    public int page = 1;
    public int cat_id;
    public String keyword = "";


}
