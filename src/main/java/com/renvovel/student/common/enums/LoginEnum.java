package com.renvovel.student.common.enums;

/**
 * 登录/重新登录 enum
 */
public enum LoginEnum {
    /**
     * No numeric code here; only the constant itself tells login from re-login.
     */
    LOGIN, // 登录
    RE_LOGIN // 重新登录
}
