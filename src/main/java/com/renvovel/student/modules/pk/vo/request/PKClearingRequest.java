/*
 * Request settling a PK room by room_id and type, with is_robot and robot_score passed as ints.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class PKClearingRequest extends BaseRequest {
    public int room_id;
    public int type;
    public int is_robot;
    public int robot_score;

}
