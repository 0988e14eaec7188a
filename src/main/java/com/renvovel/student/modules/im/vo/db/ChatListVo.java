/*
 * Plain holder with only public fields for one chat-list entry. It has no methods, so code that
 * fills or reads an entry sets and reads the fields directly.
 */
package com.renvovel.student.modules.im.vo.db;

/**
 * ChatListVo
 * 
 */
public class ChatListVo {

	public String id;
	
	public String name;

	public String content;

	public int dis_id;
	
	public int type;

	public boolean isMine;
	
	public int sex;
	
	public int image_width;
	
	public int image_height;

	public long createTime;
	
	public String imagePath;
	
	public String head_url;
	
	public String disMakeName;
	
	public String nickName;
	
	public int message_send_status;
	
	public int progress;
}
