/*
 * Friend-relation status codes 0 to 3. Because they are non-final, they cannot serve as switch
 * case labels.
 */
package com.renvovel.student.common.constants;

public class FriendAddStatus {
    public static int FRIEND_NO_ADDED = 0;

    public static int FRIEND_ADDED = 1;

    public static int FRIEND_SELF = 2;

    public static int FRIEND_SEARCHED = 3;
}
