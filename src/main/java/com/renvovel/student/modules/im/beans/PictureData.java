/*
 * Picture part of a message with a file path and size details; every constructor tags it with
 * MsgData.PICTURE_DATA.
 */
package com.renvovel.student.modules.im.beans;

/**
 * 图片数据
 *
 */
public class PictureData extends BaseData {
	public String filepath;
	public int image_width;
	public int image_height;
	public int image_size;

	public PictureData(String filepath) {
		super();
		this.type = MsgData.PICTURE_DATA;
		this.filepath = filepath;
	}

	/**
	 * Takes height before width, the reverse of the field order, so check argument order at call
	 * sites.
	 */
	public PictureData(String filepath, int image_height, int image_width, int image_size) {
		super();
		this.type = MsgData.PICTURE_DATA;
		this.image_height = image_height;
		this.filepath = filepath;
		this.image_width = image_width;
		this.image_size = image_size;
	}

	public PictureData() {
		this.type = MsgData.PICTURE_DATA;
	}
	

}
