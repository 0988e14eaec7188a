/*
 * View contract that receives a GetPKBillboradRespose; only a success callback is declared.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.GetPKBillboradRespose;

public interface IPKBillboradView extends IBaseView {
    void getPKBillboradCallback(GetPKBillboradRespose respose);
}
