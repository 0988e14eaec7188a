package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * Answer to creating a PK master room: the new room's id.
 */
public class CreatPKRoomResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int room_id;

        public int getRoom_id() {
            return room_id;
        }
    }
}
