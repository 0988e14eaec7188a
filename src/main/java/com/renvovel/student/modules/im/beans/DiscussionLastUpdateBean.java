/*
 * Stores a single last-update time string under an id the caller sets.
 */
package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

//最后的更新时间
public class DiscussionLastUpdateBean {

	@NoAutoIncrement
	public int id;
	public  String lastUpdateTime;


}
