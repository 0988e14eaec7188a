/*
 * BaseTag that also carries the leftOrRight integer given by the caller.
 */
package com.renvovel.student.common.net;

public class Tag extends BaseTag {
    public int leftOrRight;

    public Tag(String url, int leftOrRight) {
        super(url);
        this.leftOrRight = leftOrRight;
    }
}
