/*
 * Three distinct int codes, 1 to 3, naming which kind of item is being forwarded.
 */
package com.renvovel.student.common.constants;

public class FrowardType {

    public static final int ForwardMessageBean = 1;
    public static final int ForwardFriendBean = 2;
    public static final int ForwardDissBean = 3;

}
