package com.renvovel.student.common;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;

/**
 * A Fresco cache key made from a url alone: two keys of the same url are equal.
 */
public class MyCacheKey implements CacheKey {

    private final String url;

    public MyCacheKey(String url) {
        this.url = url == null ? "" : url;
    }

    @Override
    public boolean containsUri(Uri uri) {
        return uri != null && url.equals(uri.toString());
    }

    @Override
    public String getUriString() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MyCacheKey && url.equals(((MyCacheKey) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
