/*
 * Contract for fetching the eye color power bill; EyeColorPowerBillModelImpl implements it with
 * the URLs.eyeColorPowerBill endpoint.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetEyeColorPowerBillRequest;

public interface IEyeColorPowerBillModel {
    void getEyeColorPowerBill(GetEyeColorPowerBillRequest request, TransactionListener listener);
}
