/*
 * Plain holder for a name and count tied to three index values, with a toString that prints every
 * field.
 */
package com.renvovel.student.modules.practice.beans;

public class PracticeTypeBean {
    /**
     * The empty string survives only with the no-argument constructor; the five-argument
     * constructor stores whatever name it gets, including null.
     */
    public String name = "";
    public int count;
    public int gradeIndex;//年级
    public int typeIndex;
    public int termIndex;

    public PracticeTypeBean(String name, int count, int gradeIndex, int typeIndex, int termIndex) {
        this.name = name;
        this.count = count;
        this.gradeIndex = gradeIndex;
        this.typeIndex = typeIndex;
        this.termIndex = termIndex;
    }

    public PracticeTypeBean() {

    }

    @Override
    public String toString() {
        return "PracticeTypeBean{" +
                "name='" + name + '\'' +
                ", count=" + count +
                ", gradeIndex=" + gradeIndex +
                ", typeIndex=" + typeIndex +
                ", termIndex=" + termIndex +
                '}';
    }
}
