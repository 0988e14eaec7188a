package com.renvovel.student.utils;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The decoded GIF faces, shared by name between the chat views so that each is decoded once.
 */
public class BitmapMemoCache {

    public static final Map<String, GifDrawable> giflist = new HashMap<>();
    private static BitmapMemoCache instance;

    private BitmapMemoCache() {
    }

    public static synchronized BitmapMemoCache getInstance() {
        if (instance == null) {
            instance = new BitmapMemoCache();
        }
        return instance;
    }

    public void setGifDrawable(String key, GifDrawable drawable) {
        giflist.put(key, drawable);
    }

    public GifDrawable getGifDrawable(String key) {
        return giflist.get(key);
    }
}
