/*
 * Asks for a new PK room through the inherited get helper with URLs.createPkRoom; no request
 * object is sent, only the listener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class CreatPKRoomModelImp extends BaseModel {
   public void creatPKRoom(TransactionListener listener){
       get(URLs.createPkRoom,listener);
   }
}
