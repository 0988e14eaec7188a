package com.renvovel.student.base;

/**
 * Base of the beans kept in the local key-value store (BaseDB): a bean is stored under its key,
 * which callers derive from its url.
 */
public class BaseBean {
    public String key;
    public String url;
}
