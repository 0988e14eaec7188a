package com.renvovel.student.modules.im.beans;

import java.util.List;

/**
 * 显示表情id对应关系
 */
public class FaceMapperBean {

	//一级数组为: "face"
	//二级数组为: 键值对 ["j1","emotionj_1"]
	public List<List<String>> face;
}
