package com.renvovel.student.modules.im.beans;

/**
 * 各种子消息对象
 */
public class BaseData {
	
	/**
	 * 消息类型
	 * @see: MsgData.PICTURE_DATA MsgData.FACE_DATA MsgData.GAME_SHARE_DATA MsgData.GAME_INVITE_DATA
	 */
	public int type;
	
}
