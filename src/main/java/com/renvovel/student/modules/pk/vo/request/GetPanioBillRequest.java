/*
 * Request pairing a gid with a music_id; both are plain ints that default to 0.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetPanioBillRequest extends BaseRequest {
    public int gid;
    public int music_id;
}
