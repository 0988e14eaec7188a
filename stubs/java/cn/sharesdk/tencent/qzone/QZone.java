// Stand-in for ShareSDK's QZone platform (sharing service, not rebuilt): only its name, for OnekeyShare.addHiddenPlatform.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
