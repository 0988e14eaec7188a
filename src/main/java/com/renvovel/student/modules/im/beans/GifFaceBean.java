package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

import pl.droidsonroids.gif.GifDrawable;

/**
 * One GIF sticker of a package, keyed by its name (tag + "_" + faceIndex). type is the package
 * tag, fileName the label shown under it; filePath and the decoded drawable are set once the file
 * is on the device.
 */
public class GifFaceBean {

    @Id
    @NoAutoIncrement
    private String name;
    private String url;
    private String type;
    private int faceIndex;
    private String fileName;
    private String filePath;
    @Transient
    private GifDrawable gifDrawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public void setGifDrawable(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }
}
