/*
 * Three consecutive int codes, 1 to 3, one for each flow named in the field comments.
 */
package com.renvovel.student.common.constants;

public class YzmType {
    /**
     * 注册
     */
    public final static int REGIST = 1;

    /**
     * 找回密码
     */
    public final static int FIND = 2;

    /**
     * 修改绑定手机号
     */
    public final static int MODIFY = 3;

}
