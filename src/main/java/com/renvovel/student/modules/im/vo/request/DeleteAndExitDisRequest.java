/*
 * Request body for dissolving or leaving a discussion; it carries the discussion id and the user
 * ids as one comma-separated string.
 */
package com.renvovel.student.modules.im.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * DeleteAndExitDisRequest  解散讨论班&退出讨论班
 *
 */

public class DeleteAndExitDisRequest extends BaseRequest{

    public int disc_id;
    public String uids;//2,3,4,5,6",

    public DeleteAndExitDisRequest(int disc_id, String uids) {
        this.disc_id = disc_id;
        this.uids = uids;
    }
}
