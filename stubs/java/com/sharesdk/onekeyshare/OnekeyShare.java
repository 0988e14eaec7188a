// Stand-in for ShareSDK's OnekeyShare (sharing service, not rebuilt): show() hands the title, text, links
// and the image's path or address to the system share sheet as text; nothing reaches a network.
package com.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String imagePath;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        if (url == null) url = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        if (url == null) url = siteUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void addHiddenPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    /**
     * This stub hands the joined text to Android's share chooser, unlike ShareSDK, which opens its
     * own platform panel and posts through the platform picked there.
     */
    public void show(Context context) {
        StringBuilder message = new StringBuilder();
        for (String part : new String[]{title, text, url, imageUrl, imagePath}) {
            if (part != null && !part.isEmpty()) message.append(message.length() > 0 ? "\n" : "").append(part);
        }
        if (message.length() == 0) return;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
