/*
 * Holds one music shop's detail as read from a server reply: name, head image, address, phone
 * number, description, teaching type number, an image list and a position. All fields are read
 * through getters only. Lists come back as stored, and fields never filled stay null or 0.
 */
package com.renvovel.student.modules.musicMap.bean;

import java.util.List;

/**
 * 琴行详情：teach_type 从 1 开始，对应 G.teach_type_des；img 为轮播图片；coordinate 为位置
 */
public class ShopDetailBean {

    private String shop_name;
    private String head_img;
    private String addr;
    private String contact_number;
    private String describe;
    private int teach_type;
    private List<String> img;
    private CoordinateBean coordinate;

    public String getShop_name() {
        return shop_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getAddr() {
        return addr;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getDescribe() {
        return describe;
    }

    public int getTeach_type() {
        return teach_type;
    }

    public List<String> getImg() {
        return img;
    }

    public CoordinateBean getCoordinate() {
        return coordinate;
    }

    /**
     * Position held as two doubles; either one stays 0.0 when never filled.
     */
    public static class CoordinateBean {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
