/*
 * Game share part of a message with a name, id, text, image address and link; both constructors
 * tag it with MsgData.GAME_SHARE_DATA.
 */
package com.renvovel.student.modules.im.beans;

/**
 * 分享游戏数据
 */
public class GameShareData extends BaseData {

	public String url;
	public String name;
	public String id;
	public String content;
	public String image_url;
	
	public GameShareData(String name, String id, String content, String image_url, String url) {
		super();
		this.type = MsgData.GAME_SHARE_DATA;
		this.name = name;
		this.id = id;
		this.content = content;
		this.image_url = image_url;
		this.url = url;
	}

	public GameShareData() {
		super();
		this.type = MsgData.GAME_SHARE_DATA;
	}

	/**
	 * Lets a caller replace that tag afterwards.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
