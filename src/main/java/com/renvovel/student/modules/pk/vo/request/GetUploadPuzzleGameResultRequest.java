/*
 * Request reporting a puzzle outcome, where is_pass starts at 1 unless the caller overrides it.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetUploadPuzzleGameResultRequest extends BaseRequest {
    public int puzzle_id;
    public int is_pass = 1;
    public int used_time;
}
