package com.renvovel.student.common;

/**
 * 配置文件项目地址
 */
public class Config {

    /** 启动项的首页资源包Url */
    public String IndexPageURL = "";
    /** 应用内部index的升级地址Url */
    public String CheckUpdataURL = "";

    /** 项目断网显示地址 */
    public String NetErrorPage = "";

}
