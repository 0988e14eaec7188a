/*
 * View contract for creating a PK room: a CreatPKRoomResponse on success, or an error call.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.CreatPKRoomResponse;

public interface CreatPKRoomView extends IBaseView{
    void creatPKRoomCallback(CreatPKRoomResponse response);

    void creatPKRoomError();
}
