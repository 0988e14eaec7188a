/*
 * Plain row mapped by xUtils to table "A", keyed by the id field.
 */
package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "A")
public class A {

	@Id
	public int id;
	public String name;
	public int a;
	public int b;

}
