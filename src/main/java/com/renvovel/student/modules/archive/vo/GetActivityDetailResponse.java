/*
 * Response whose data holds one activity bean; data stays null when the JSON has no "data" key.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.archive.beans.ArtActivityBean;

public class GetActivityDetailResponse extends BaseResponse {
    public ArtActivityBean data;
}
