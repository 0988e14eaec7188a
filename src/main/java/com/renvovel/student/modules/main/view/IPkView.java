/*
 * Callbacks that PkPresenterImpl calls. Each success method receives a response deserialized from
 * JSON, and each error method runs after a network failure without any details.
 */
package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.GetGameRewardResponse;
import com.renvovel.student.modules.main.vo.response.GetPkGameListResponse;

public interface IPkView extends IBaseView{

    void getPkGameListCallback(GetPkGameListResponse response);

    void getPkGameListError();

    void getRewardCallBack(GetGameRewardResponse response);

    void getRewardError();
}
