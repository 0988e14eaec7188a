/*
 * Request body setting friend attributes; fields and vals are parallel comma-separated lists
 * matched by position.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 *   SetFirendAttrRequest   设置好友属性
 */

public class SetFirendAttrRequest extends BaseRequest {
    public int fid; // "7",
    public int uid; // "1",
    public String fields; // "is_mute,is_shield",
    public String vals; // "1,0"

}
