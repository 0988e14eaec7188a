/*
 * Pairs an integer index with a string id, both given to the constructor.
 */
package com.renvovel.student.modules.im.beans;

public class FaceBean {

	public int index;
	public String id;

	public FaceBean(int index, String id) {
		super();
		this.index = index;
		this.id = id;
	}

}
