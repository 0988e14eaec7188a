/*
 * Face part of a message holding a system face index.
 */
package com.renvovel.student.modules.im.beans;

/**
 * 表情数据
 * @desc: FaceData 
 */
public class FaceData extends BaseData {

	public int sysfaceindex ;
	
	/**
	 * Unlike the other two constructors, this one takes the type from the caller instead of
	 * MsgData.FACE_DATA.
	 */
	public FaceData(int type, int sysfaceindex) {
		super();
		this.type = type;
		this.sysfaceindex = sysfaceindex;
	}

	public FaceData(int sysfaceindex) {
		super();
		this.type = MsgData.FACE_DATA;
		this.sysfaceindex = sysfaceindex;
	}
	
	public FaceData() {
		super();
		this.type = MsgData.FACE_DATA;
	}
	
}
