/*
 * Request object carrying type and room_id as int fields.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class GetPkMasterQuestionsRequest extends BaseRequest {
    public int type;
    public int room_id;
}
