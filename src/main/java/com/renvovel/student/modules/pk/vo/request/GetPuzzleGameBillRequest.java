/*
 * Request identifying one puzzle by puzzle_id, an int that stays 0 when unset.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetPuzzleGameBillRequest extends BaseRequest {
    public int puzzle_id;
}
