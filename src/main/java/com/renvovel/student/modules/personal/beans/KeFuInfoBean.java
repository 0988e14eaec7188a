/*
 * Serializable holder of three contact strings, so it can pass through Java serialization.
 */
package com.renvovel.student.modules.personal.beans;

import java.io.Serializable;

public class KeFuInfoBean implements Serializable {

    public String phone;
    public String qq;
    public String wechat;

}
