/*
 * View contract for the eye color power bill: it receives a GetEyeColorPowerBillResponse on
 * success or an error call otherwise.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetEyeColorPowerBillResponse;

public interface EyesColorPowerBillView extends IBaseView{
    void getEyeColorPowerBillCallback(GetEyeColorPowerBillResponse response);

    void getEyeColorPowerBillError();
}
