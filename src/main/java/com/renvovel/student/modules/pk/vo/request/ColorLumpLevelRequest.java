/*
 * Request carrying one integer level and nothing beyond what BaseRequest already holds.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @description: 色块挑战关卡等级请求
 */
public class ColorLumpLevelRequest extends BaseRequest {
    public int level;
}
