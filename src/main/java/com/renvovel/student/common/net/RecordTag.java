/*
 * BaseTag subtype that adds no fields or behavior of its own.
 */
package com.renvovel.student.common.net;

public class RecordTag extends BaseTag {
    public RecordTag(String url) {
        super(url);
    }
}
