/*
 * Request object whose only own field is the int gid.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class GetPanioMusicRequest extends BaseRequest {
    public int gid;
}
