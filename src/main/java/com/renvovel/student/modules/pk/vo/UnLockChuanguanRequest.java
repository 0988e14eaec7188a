/*
 * Request object holding tid and sort as ints, settable through either constructor.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class UnLockChuanguanRequest extends BaseRequest {
    public int tid;
    public int sort;

    public UnLockChuanguanRequest(int tid, int sort) {
        this.tid = tid;
        this.sort = sort;
    }

    /**
     * Leaves tid and sort at 0 until they are assigned directly.
     */
    public UnLockChuanguanRequest() {
    }
}
