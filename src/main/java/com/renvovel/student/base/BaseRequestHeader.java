/*
 * Builds HTTP Basic credentials and installs them as the Authorization header on the shared
 * OkHttpNetCenter. createBasicValue joins name and password with a colon and Base64-encodes the
 * result.
 */
package com.renvovel.student.base;

import android.util.Base64;

import com.renvovel.student.common.net.OkHttpNetCenter;

/**
 * 添加头部信息的父类
 */
public class BaseRequestHeader extends BaseRequest {

    /**
     * 添加http协议头部Authorization字段信息
     * @param name
     * @param password
     */
    public static void createAuth(String name, String password) {

        String result = createBasicValue(name, password);
        //创建OkHttpCenter对象
        OkHttpNetCenter okHttpNetCenter = OkHttpNetCenter.getInstance();

        //添加头部数据
        okHttpNetCenter.setHeader("Authorization", result);
    }

    /**
     * 创建Basic头部信息
     * @param name
     * @param password
     * @return
     */
    public static String createBasicValue(String name, String password) {

        String result = "Basic ";
        String auth = null;

        auth = name + ":" + password;
        // getBytes uses the platform default charset; NO_WRAP keeps the encoded value on one line,
        // as a header requires.
        auth = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        result += auth;
        return result;
    }
}
