/*
 * Keeps one DBManager per process, holding an open helper and a session that init creates and
 * close releases. getDaoSession returns null before init and after close.
 */
package com.renvovel.student.common.greendao;

import android.content.Context;

/**
 * Holds the app's greenDAO database (GreenDBUtil.MAIN_DB) and its session from init to close.
 */
public class DBManager {

    private static DBManager instance;

    private MySQLiteOpenHelper helper;
    private DaoSession daoSession;

    private DBManager() {
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public void init(Context context) {
        helper = new MySQLiteOpenHelper(context, GreenDBUtil.MAIN_DB);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void close() {
        if (daoSession != null) {
            // Clearing empties the session's cache of loaded entities before the session is
            // dropped.
            daoSession.clear();
            daoSession = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
