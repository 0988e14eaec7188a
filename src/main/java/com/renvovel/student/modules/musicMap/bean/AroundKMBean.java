/*
 * Holds a km label, its km_code and an isSelete flag, each read and written only through the plain
 * accessors below.
 */
package com.renvovel.student.modules.musicMap.bean;

public class AroundKMBean {

    private String km;
    private String km_code;

    public String getKm_code() {
        return km_code;
    }

    public void setKm_code(String km_code) {
        this.km_code = km_code;
    }

    /**
     * Ordinary field, though declared between accessors; starts false on each new instance.
     */
    private boolean isSelete=false;

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }
}
