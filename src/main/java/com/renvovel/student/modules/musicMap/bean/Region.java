/*
 * Serializable number and region strings; City and CityBean hold lists of these.
 */
package com.renvovel.student.modules.musicMap.bean;

import java.io.Serializable;

public class Region implements Serializable {
    public String number;
    public String region;
}
