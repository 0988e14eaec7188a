/*
 * View contract for a play result: a GetPanioMusicResultResponse on success, or
 * getPlayPainoResultError otherwise.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPanioMusicResultResponse;

public interface IPlayPainoView extends IBaseView{
    void getPlayPainoResultCallBack(GetPanioMusicResultResponse response);
    void getPlayPainoResultError();
}
