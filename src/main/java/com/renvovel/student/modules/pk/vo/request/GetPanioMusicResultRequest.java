/*
 * Request reporting num and used_time for the entry given by gid and music_id, all plain ints.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetPanioMusicResultRequest extends BaseRequest{
    public int gid;
    public int music_id;
    public int num;
    public int used_time;
}
