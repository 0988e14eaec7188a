/*
 * Unlocks a through-level by passing the UnLockChuanguanRequest to URLs.unlockThroughLevel through
 * the inherited get. It implements no interface, so callers depend on this class directly.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.UnLockChuanguanRequest;

public class UnlockThroughLevelModel extends BaseModel {
    public void unlockThroughLevel(UnLockChuanguanRequest request, TransactionListener transactionListener){
        get(URLs.unlockThroughLevel,request,transactionListener);
    }
}
