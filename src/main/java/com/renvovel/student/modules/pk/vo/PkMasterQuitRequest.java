/*
 * Request object carrying room_id and type as int fields.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class PkMasterQuitRequest extends BaseRequest {
    public int room_id;
    public int type;    //游戏类型
}
