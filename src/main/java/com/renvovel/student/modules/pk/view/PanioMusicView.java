/*
 * View contract for music data: a GetPanioMusicResponse on success, or a no-argument error
 * callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPanioMusicResponse;

public interface PanioMusicView extends IBaseView{
    void getMusicCallback(GetPanioMusicResponse response);

    void getMusicError();
}
