/*
 * BaseTag subtype with no added state; only its type differs.
 */
package com.renvovel.student.common.net;

public class SingTag extends BaseTag {

    public SingTag(String url) {
        super(url);

    }
}
