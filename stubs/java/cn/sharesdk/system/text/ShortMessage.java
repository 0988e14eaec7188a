// Stand-in for ShareSDK's ShortMessage platform (sharing service, not rebuilt): only its name, for OnekeyShare.addHiddenPlatform.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
