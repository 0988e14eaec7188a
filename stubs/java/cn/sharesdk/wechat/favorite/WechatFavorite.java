// Stand-in for ShareSDK's WechatFavorite platform (sharing service, not rebuilt): only its name, for OnekeyShare.addHiddenPlatform.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
