package com.renvovel.student.modules.personal.beans;

/**
 * Plain value holder linking a student number and a room id to a room name, filled through its
 * constructor.
 */
public class RoomBean {
	
	public RoomBean(int student_no, int room_id, String room_name) {
		this.student_no = student_no;
		this.room_id = room_id;
		this.room_name = room_name;
	}
	
	public int student_no;

	public int room_id;

	public String room_name;

}
