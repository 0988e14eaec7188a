/*
 * Paged request that starts at page 1, with student_id left null until the caller sets it.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetPuzzleGameListRequest extends BaseRequest {
    public int page =1;
    public String student_id;
}
