/*
 * BaseTag subclass adding nothing beyond the url-based constructor.
 */
package com.renvovel.student.common.net;

public class SingleTag extends BaseTag {
    public SingleTag(String url) {
        super(url);
    }
}
