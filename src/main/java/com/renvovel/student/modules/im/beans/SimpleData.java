/*
 * Text part of a message; the type defaults to MsgData.SIMPLE_DATA unless the two-argument
 * constructor supplies another.
 */
package com.renvovel.student.modules.im.beans;

/**
 * 文本简单数据
 */
public class SimpleData extends BaseData {
	
	public String content;
	
	public SimpleData(int type, String content) {
		super();
		this.type = type;
		this.content = content;
	}

	public SimpleData(String content) {
		super();
		this.type = MsgData.SIMPLE_DATA;
		this.content = content;
	}

	public SimpleData() {
		super();
		this.type = MsgData.SIMPLE_DATA;
	}
	
	
}
