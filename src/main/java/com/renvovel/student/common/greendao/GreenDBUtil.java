/*
 * Static access point for two stores: greenDAO SQLite handles held in public fields, and a
 * SnappyDB key-value cache named "cache". Each get and save opens the cache if needed, reads or
 * writes one serialized object, and closes it in a finally block, so the cache stays open only for
 * the length of one call. The class-based variants use the fully qualified class name as the key,
 * so each class has at most one cached object. Snappy errors are printed, and a failed read
 * returns null.
 */
package com.renvovel.student.common.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import java.io.Serializable;

/**
 * 数据库操作
 */
public class GreenDBUtil {
    public static final String MAIN_DB = "yishenhang_music_db";
    public static SQLiteDatabase db;
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;

    private static DB sDB;

    // 打开
    public static void openSnappydb(Context context) throws SnappydbException {
        sDB = new SnappyDB.Builder(context).name("cache").build();
    }

    // 关闭
    public static void closeSnappydb() {
        // A second call does nothing, because the first one sets sDB to null.
        try {
            if (sDB != null) {
                sDB.close();
                sDB = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    // 删除
    public static void destroySnappydb() {
        try {
            if (sDB != null) {
                // closeSnappydb() clears sDB, so keep a reference for destroy()
                DB snappyDB = sDB;
                closeSnappydb();
                // destroy deletes the stored cache data, not just the open handle.
                snappyDB.destroy();
                sDB = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    // 取
    public static <T extends Serializable> T getCache(Context context, Class<T> clazz) {
        try {
            if (sDB == null || !sDB.isOpen()) {
                openSnappydb(context);
            }
            // The key is the class's full name, the same key that saveCache writes, so an object
            // saved by saveCache comes back here under its own class.
            return sDB.get(clazz.getName(), clazz);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            // Runs after the value has been read, so the caller gets a loaded object and never
            // needs the closed handle.
            closeSnappydb();
        }
        // Reached when the read fails, for example when the key was never saved.
        return null;
    }

    // 取
    public static <T extends Serializable> T getCacheByKey(Context context, String key, Class<T> clazz) {
        try {
            if (sDB == null || !sDB.isOpen()) {
                openSnappydb(context);
            }
            return sDB.get(key, clazz);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
        return null;
    }

    // 存
    public static <T extends Serializable> void saveCache(Context context, T t) {
        try {
            if (sDB == null || !sDB.isOpen()) {
                openSnappydb(context);
            }
            // getClass gives the runtime class, so a subclass instance is stored under the
            // subclass name and only getCache with that subclass finds it.
            sDB.put(t.getClass().getName(), t);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
    }

    // 存
    public static <T extends Serializable> void saveCacheByKey(Context context, String key, T t) {
        try {
            if (sDB == null) {
                openSnappydb(context);
            }
            sDB.put(key, t);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
    }
}
