package com.renvovel.student.modules.pk.bean;

/**
 * Has no fields or methods, so an instance carries only its type.
 */
public class PKClearingBean {
}
