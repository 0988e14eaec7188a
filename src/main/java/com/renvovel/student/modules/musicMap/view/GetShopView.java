/*
 * Callbacks for a shop-list screen: the parsed GetMusicResponse on success, or an error signal
 * with no argument.
 */
package com.renvovel.student.modules.musicMap.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.musicMap.vo.GetMusicResponse;

public interface GetShopView extends IBaseView {

    void getShopCallBack(GetMusicResponse response);

    void getShopCallBackError();

}
