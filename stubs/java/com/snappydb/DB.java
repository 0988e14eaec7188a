// Replacement for snappydb's DB (the served AAR needs native code the JVM cannot load): a key-value store,
// one file per key in the store's directory, each value serialised with Kryo.
package com.snappydb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DB {
    private final File dir;
    private final Kryo kryo;
    private boolean open = true;

    DB(File dir, Kryo kryo) throws SnappydbException {
        if (!dir.isDirectory() && !dir.mkdirs()) throw new SnappydbException("Can't create " + dir);
        this.dir = dir;
        this.kryo = kryo;
    }

    private File file(String key) throws SnappydbException {
        if (!open) throw new SnappydbException("Database is closed");
        if (key == null || key.isEmpty()) throw new SnappydbException("Key must not be empty");
        try {
            // Each key becomes a URL-encoded file name in this stub, so a key whose encoded form
            // is longer than the file system allows fails to store, unlike snappydb, which keeps
            // every key inside one LevelDB store.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new SnappydbException(e.getMessage(), e);
        }
    }

    public synchronized void put(String key, Object value) throws SnappydbException {
        File file = file(key);
        File tmp = new File(dir, file.getName() + ".tmp");
        try {
            Output out = new Output(new FileOutputStream(tmp));
            try {
                kryo.writeObject(out, value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new SnappydbException("Failed to put " + key, e);
        }
        if (!tmp.renameTo(file)) throw new SnappydbException("Failed to put " + key);
    }

    /** The value stored under the key; a missing key is an error. */
    public synchronized <T> T getObject(String key, Class<T> className) throws SnappydbException {
        File file = file(key);
        if (!file.isFile()) throw new SnappydbException("NotFound: " + key);
        try {
            Input in = new Input(new FileInputStream(file));
            try {
                return kryo.readObject(in, className);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new SnappydbException("Failed to get " + key, e);
        } catch (RuntimeException e) {
            throw new SnappydbException("Failed to get " + key, e);
        }
    }

    public <T extends Serializable> T get(String key, Class<T> className) throws SnappydbException {
        return getObject(key, className);
    }

    /** Removes the key; a missing key is not an error. */
    public synchronized void del(String key) throws SnappydbException {
        File file = file(key);
        if (file.exists() && !file.delete()) throw new SnappydbException("Failed to delete " + key);
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void close() throws SnappydbException {
        open = false;
    }

    /** Closes the store and deletes its files. */
    public synchronized void destroy() throws SnappydbException {
        open = false;
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        if (!dir.delete()) throw new SnappydbException("Failed to destroy " + dir);
    }
}
