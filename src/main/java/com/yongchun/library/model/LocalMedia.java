package com.yongchun.library.model;

import java.io.Serializable;

/**
 * One picked file: its path, mediaType (1 image, 2 video), and the pixel size and byte size when
 * known. The picker hands a List of these back under "outputList".
 */
public class LocalMedia implements Serializable {
    private String path;
    private int mediaType = 1;
    private int width;
    private int height;
    private int size;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
