// Replacement for xUtils 2 DbUtils (no registry serves it): a small ORM over android.database.sqlite,
// one instance per database name; tables and columns as TableUtils maps the bean classes.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /** Name and version of the database; read when the database is first opened. */
    public static class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private final Context context;
    private final DaoConfig daoConfig;
    private SQLiteDatabase database;

    private DbUtils(Context context, DaoConfig daoConfig) {
        this.context = context.getApplicationContext();
        this.daoConfig = daoConfig;
    }

    public static DbUtils create(Context context) {
        return create(context, new DaoConfig().dbName, 1, null);
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils db = INSTANCES.get(dbName);
        if (db == null || db.context != context.getApplicationContext()) {
            DaoConfig config = new DaoConfig();
            config.dbName = dbName;
            config.dbVersion = dbVersion;
            config.dbUpgradeListener = listener;
            db = new DbUtils(context, config);
            INSTANCES.put(dbName, db);
        }
        return db;
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    /** Writes of lists always run in one transaction here. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        // The argument is ignored. In xUtils the flag is off by default, and list writes share one
        // transaction only when it is turned on.
        return this;
    }

    /** Opens the file on first use; an existing file of another version goes through the upgrade listener. */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(daoConfig.dbName, 0, null);
            int oldVersion = database.getVersion();
            if (oldVersion != daoConfig.dbVersion) {
                // With no upgrade listener, the old tables are kept and only the version is set,
                // whereas xUtils drops all tables in that case. The check also runs on first use
                // here, not in create as in xUtils.
                if (oldVersion != 0 && daoConfig.dbUpgradeListener != null) {
                    daoConfig.dbUpgradeListener.onUpgrade(this, oldVersion, daoConfig.dbVersion);
                }
                database.setVersion(daoConfig.dbVersion);
            }
        }
        return database;
    }

    // ---- tables and raw SQL

    private boolean tableIsExist(Class<?> entityType) throws DbException {
        Cursor c = execQuery(new SqlInfo("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", TableUtils.getTableName(entityType)));
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        execNonQuery(TableUtils.createTableSql(entityType));
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            getDatabase().execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            getDatabase().execSQL(sqlInfo.sql, sqlInfo.bindArgs);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            return getDatabase().rawQuery(sql, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        String[] args = new String[sqlInfo.bindArgs.length];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(sqlInfo.bindArgs[i]);
        try {
            return getDatabase().rawQuery(sqlInfo.sql, args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---- writes (each creates the bean's table first)

    private static final int INSERT = 0, SAVE_OR_UPDATE = 1, UPDATE = 2, DELETE = 3;

    private void write(Object entity, int op, String... columns) throws DbException {
        Class<?> type = entity.getClass();
        Field id = TableUtils.getId(type);
        String table = "\"" + TableUtils.getTableName(type) + "\"";
        try {
            // A delete never creates the table, so deleting a bean whose table is missing fails
            // with a DbException from SQLite. xUtils first checks that the table exists and
            // returns quietly.
            if (op != DELETE) createTableIfNotExist(type);
            if (id == null) throw new DbException("no id column in " + type.getName());
            SQLiteDatabase db = getDatabase();
            boolean noId = TableUtils.hasNoId(entity, id);
            if (op == INSERT || op == SAVE_OR_UPDATE) {
                ContentValues values = TableUtils.toContentValues(entity, !noId);
                long rowId = op == INSERT || noId ? db.insertOrThrow(table, null, values) : db.replaceOrThrow(table, null, values);
                if (noId && TableUtils.isAutoIncrement(id)) {
                    id.set(entity, id.getType() == int.class || id.getType() == Integer.class ? (Object) (int) rowId : (Object) rowId);
                }
            } else if (noId) {
                throw new DbException("no id value in " + type.getName());
            } else if (op == UPDATE) {
                db.update(table, TableUtils.toContentValues(entity, false, columns), "\"" + id.getName() + "\"=?", idArg(id.get(entity)));
            } else {
                db.delete(table, "\"" + id.getName() + "\"=?", idArg(id.get(entity)));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static String[] idArg(Object idValue) {
        return new String[]{String.valueOf(TableUtils.toDbValue(idValue))};
    }

    private void writeAll(List<?> entities, int op, String... columns) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (Object entity : entities) write(entity, op, columns);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void save(Object entity) throws DbException {
        write(entity, INSERT);
    }

    public void saveAll(List<?> entities) throws DbException {
        writeAll(entities, INSERT);
    }

    /** Inserts, or replaces the row with the same id. */
    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, SAVE_OR_UPDATE);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        writeAll(entities, SAVE_OR_UPDATE);
    }

    /** Updates the row with the bean's id: the named columns, or all of them when none are named. */
    public void update(Object entity, String... columns) throws DbException {
        write(entity, UPDATE, columns);
    }

    public void updateAll(List<?> entities, String... columns) throws DbException {
        writeAll(entities, UPDATE, columns);
    }

    public void delete(Object entity) throws DbException {
        write(entity, DELETE);
    }

    public void deleteAll(List<?> entities) throws DbException {
        writeAll(entities, DELETE);
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        if (!tableIsExist(entityType)) return;
        try {
            getDatabase().delete("\"" + TableUtils.getTableName(entityType) + "\"", where.toString(), where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        if (tableIsExist(entityType)) execNonQuery("DELETE FROM \"" + TableUtils.getTableName(entityType) + "\"");
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        Field id = TableUtils.getId(entityType);
        if (id != null) delete(entityType, WhereBuilder.b(id.getName(), "=", TableUtils.toDbValue(idValue)));
    }

    // ---- reads (a missing table reads as no rows)

    public <T> List<T> findAll(Selector selector) throws DbException {
        List<T> result = new ArrayList<T>();
        @SuppressWarnings("unchecked") Class<T> type = (Class<T>) selector.getEntityType();
        // A missing table gives an empty list here, while xUtils returns null from findAll in that
        // case. findFirst and findById give null in both.
        if (!tableIsExist(type)) return result;
        Cursor cursor = execQuery(new SqlInfo(selector.toString(), (Object[]) selector.getArgs()));
        try {
            while (cursor.moveToNext()) result.add(TableUtils.fromCursor(cursor, type));
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Field id = TableUtils.getId(entityType);
        if (id == null || idValue == null) return null;
        return findFirst(Selector.from(entityType).where(id.getName(), "=", TableUtils.toDbValue(idValue)));
    }
}
