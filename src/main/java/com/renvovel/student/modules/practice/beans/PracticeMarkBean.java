/*
 * Plain holder for three String values and a list of Strings, reached only through getters and
 * setters.
 */
package com.renvovel.student.modules.practice.beans;

import java.util.List;

public class PracticeMarkBean {

    private String pipei;
    private String yindiao;
    private String yinliang;
    private List<String> koufen;

    public String getPipei() {
        return pipei;
    }

    public void setPipei(String pipei) {
        this.pipei = pipei;
    }

    public String getYindiao() {
        return yindiao;
    }

    public void setYindiao(String yindiao) {
        this.yindiao = yindiao;
    }

    public String getYinliang() {
        return yinliang;
    }

    public void setYinliang(String yinliang) {
        this.yinliang = yinliang;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this bean.
     */
    public List<String> getKoufen() {
        return koufen;
    }

    public void setKoufen(List<String> koufen) {
        this.koufen = koufen;
    }
}
