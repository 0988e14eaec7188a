/*
 * Request body that sets the remark name user uid gives friend fid; the constructor supplies all
 * three values.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * ModifyMarkRequest  备注好友昵称
 *
 */

public class ModifyMarkRequest extends BaseRequest {

    public int fid; // 7,
    public int uid; // 1,
    public String markname; // "好基友"
    public ModifyMarkRequest(int fid, int uid, String markname) {
        this.fid = fid;
        this.uid = uid;
        this.markname = markname;
    }
}
