/*
 * Public fields: max, number, province_name and City entries in regions.
 */
package com.renvovel.student.modules.musicMap.bean;

import java.util.List;

public class Provice {
    public String max;
    public String number;
    public String province_name;
    public List<City> regions;
}
