/*
 * View contract for a color lump level upload: one callback takes the ColorLumpLevelResponse, the
 * other reports failure.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.ColorLumpLevelResponse;

public interface ColorLumpLevelView extends IBaseView{
    void uploadColorLumpLevelCallBack(ColorLumpLevelResponse response);

    void uploadColorLumpLevelError();
}
