/*
 * Opens the greenDAO database and hands schema upgrades to MigrationHelper instead of leaving them
 * to the default behaviour. It passes callbacks that drop or create every table through DaoMaster,
 * together with the DAO classes to migrate, here only PracticeBeanDao.
 */
package com.renvovel.student.common.greendao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

/**
 * 版本更新/表更新时，自动升级的封装
 *
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {


    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Records the old and new schema versions for each upgrade, for example old_1,new_2.
        Log.d("onUpgrade", "old_" + oldVersion + ",new_" + newVersion);
        //手动传入dao文件,自动升级数据库
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, PracticeBeanDao.class);
    }
}
