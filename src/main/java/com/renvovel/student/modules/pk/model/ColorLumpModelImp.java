/*
 * Submits a color lump game level by passing the ColorLumpLevelRequest and listener to BaseModel's
 * get helper, addressed to URLs.submitYlgGameLevel; nothing is kept between calls.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.ColorLumpLevelRequest;

public class ColorLumpModelImp extends BaseModel {
    public void uploadColorLumpLevel(ColorLumpLevelRequest colorLumpLevelRequest, TransactionListener listener) {
        get(URLs.submitYlgGameLevel, colorLumpLevelRequest, listener);
    }

}
