/*
 * Holds an award's type and content as two public strings, set by either constructor or directly.
 */
package com.renvovel.student.modules.pk.bean;

public class AwardBean {
    public String awardType;
    public String awardContent;
    public AwardBean(){}
    public AwardBean(String awardType, String awardContent) {
        this.awardType = awardType;
        this.awardContent = awardContent;
    }
}
