/*
 * Shop-list reply whose data field holds a MusicShopFromServer alongside the CallbackBaseResponse
 * fields.
 */
package com.renvovel.student.modules.musicMap.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;

public class GetMusicResponse extends CallbackBaseResponse {

    public MusicShopFromServer data;

}
