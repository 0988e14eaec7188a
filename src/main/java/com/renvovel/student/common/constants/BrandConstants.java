/*
 * Holds one brand-name string, and a case-sensitive equals call matches only this exact spelling,
 * capital first letter included.
 */
package com.renvovel.student.common.constants;

public class BrandConstants {
    //品牌·华为·huawei
    public static final String HUAWEI = "Huawei";
}
