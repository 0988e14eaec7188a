/*
 * Request sending a String result for the entry identified by tid and sort.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class UploadThroughResultRequest extends BaseRequest {
    public int tid;
    public int sort;
    public String result;
}
