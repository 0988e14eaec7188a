/*
 * Holds three public strings, honhrName, upHonor and dropHonor, all null until assigned.
 */
package com.renvovel.student.modules.pk.bean;

public class ChuangGuanHonorTipBean {
    public String honhrName;
    public  String upHonor;
    public String dropHonor;
}
