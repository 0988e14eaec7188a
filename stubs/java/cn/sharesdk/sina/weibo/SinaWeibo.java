// Stand-in for ShareSDK's SinaWeibo platform (sharing service, not rebuilt): only its name, for OnekeyShare.addHiddenPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
