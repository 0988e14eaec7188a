/*
 * Holds now_attack_val, room_id and sum_attack_val as public ints, with a getter only for room_id.
 */
package com.renvovel.student.modules.pk.bean;

public class InviteScoreBean {

    /**
     * now_attack_val : 34
     * room_id : 6
     * sum_attack_val : 41
     */

    public int now_attack_val;
    public int room_id;
    public int sum_attack_val;

    public int getRoom_id() {
        return room_id;
    }

}
