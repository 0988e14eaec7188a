/*
 * Registers the schema's two DAO classes and builds sessions from their configs. The schema
 * version comes from the build config, and SQLiteOpenHelper compares it with the version stored in
 * the database file when the database is opened. createAllTables and dropAllTables act on both
 * tables together, so a caller can rebuild the whole schema with one call each.
 */
package com.renvovel.student.common.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renvovel.student.BuildConfig;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version BuildConfig.db_version): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = BuildConfig.db_version;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PracticeBeanDao.createTable(db, ifNotExists);
        TestBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a table that is missing makes the drop throw.
        PracticeBeanDao.dropTable(db, ifExists);
        TestBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, which newSession passes on; a
        // DAO class not registered here has no config in any session.
        registerDaoClass(PracticeBeanDao.class);
        registerDaoClass(TestBeanDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, loading the same row twice within one session returns the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because on a fresh database no table can exist yet.
            createAllTables(db, false);
        }
    }
}
