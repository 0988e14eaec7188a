/*
 * Public fields: max, number, city_name and Region entries in citys.
 */
package com.renvovel.student.modules.musicMap.bean;

import java.util.List;

public class City {
    public String max;
    public String number;
    public String city_name;
    public List<Region> citys;
}
