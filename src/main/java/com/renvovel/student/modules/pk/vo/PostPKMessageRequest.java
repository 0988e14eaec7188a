/*
 * Request object with invite_student_id and msg as Strings and an int gid.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class PostPKMessageRequest extends BaseRequest {
    public String invite_student_id;
    public String msg;
    public int gid;
}
