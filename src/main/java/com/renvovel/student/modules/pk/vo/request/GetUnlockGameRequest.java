/*
 * Request with music_id held as a String, unlike the int ids in the other requests, plus an int
 * type.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetUnlockGameRequest extends BaseRequest {
    public String music_id;
    public int type;
}
