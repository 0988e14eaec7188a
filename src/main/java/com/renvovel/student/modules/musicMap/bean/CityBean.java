/*
 * Carries a city's number, name, pinyin sort fields and its Region list, and can be stored through
 * the xUtils database layer or serialized.
 */
package com.renvovel.student.modules.musicMap.bean;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable{

    /**
     * xUtils treats city_number as the table key, so two beans with the same city_number share one
     * key.
     */
    @Id
    private String city_number;
    private String city_name;
    private String sortLetters;  //显示数据拼音的首字母
    /**
     * Nothing in this class derives allPinyin, firstPinyin or sortLetters from city_name; they
     * hold only what a setter stores.
     */
    private String allPinyin;
    private String firstPinyin;
    /**
     * Region is Serializable, so the elements serialize with the bean; whether the list itself
     * does depends on its concrete type.
     */
    private List<Region> citys;

    public List<Region> getCitys() {
        return citys;
    }

    public void setCitys(List<Region> citys) {
        this.citys = citys;
    }

    public String getCity_number() {
        return city_number;
    }

    public void setCity_number(String city_number) {
        this.city_number = city_number;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getAllPinyin() {
        return allPinyin;
    }

    public void setAllPinyin(String allPinyin) {
        this.allPinyin = allPinyin;
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }
}
