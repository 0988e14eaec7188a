// Replacement for xUtils 2 TableUtils: how a bean class maps to a table (name, id, columns, values).
package com.lidroid.xutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableUtils {
    private static final Map<Class<?>, Map<String, Field>> COLUMNS = new java.util.HashMap<Class<?>, Map<String, Field>>();

    /** The @Table name, else the class name with '.' replaced by '_'. */
    public static String getTableName(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        return table != null && table.name().length() > 0 ? table.name() : entityType.getName().replace('.', '_');
    }

    /** The stored fields by column name: non-static, non-@Transient fields of a storable type, superclasses' too. */
    public static synchronized Map<String, Field> getColumns(Class<?> entityType) {
        Map<String, Field> columns = COLUMNS.get(entityType);
        if (columns == null) {
            columns = new LinkedHashMap<String, Field>();
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.isAnnotationPresent(Transient.class)
                            && sqlType(f.getType()) != null && !columns.containsKey(f.getName())) {
                        f.setAccessible(true);
                        columns.put(f.getName(), f);
                    }
                }
            }
            COLUMNS.put(entityType, columns);
        }
        return columns;
    }

    /** The @Id field, else the field named id or _id. */
    public static Field getId(Class<?> entityType) {
        Map<String, Field> columns = getColumns(entityType);
        for (Field f : columns.values()) {
            if (f.isAnnotationPresent(Id.class)) return f;
        }
        return columns.containsKey("id") ? columns.get("id") : columns.get("_id");
    }

    public static boolean isAutoIncrement(Field id) {
        Class<?> t = id.getType();
        return !id.isAnnotationPresent(NoAutoIncrement.class)
                && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
    }

    /** True when an auto-increment id holds no value yet, so a save must insert and take the new row id. */
    public static boolean hasNoId(Object entity, Field id) throws IllegalAccessException {
        Object v = id.get(entity);
        return v == null || isAutoIncrement(id) && ((Number) v).longValue() <= 0;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == boolean.class || t == Boolean.class || Date.class.isAssignableFrom(t)) return "INTEGER";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    public static String createTableSql(Class<?> entityType) {
        Field id = getId(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(getTableName(entityType)).append("\" (");
        for (Map.Entry<String, Field> e : getColumns(entityType).entrySet()) {
            sql.append('"').append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
            if (e.getValue() == id) sql.append(isAutoIncrement(id) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            sql.append(',');
        }
        sql.setCharAt(sql.length() - 1, ')');
        return sql.toString();
    }

    /** The value as SQLite stores it: booleans as 1/0, dates as milliseconds. */
    public static Object toDbValue(Object v) {
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        if (v instanceof Date) return ((Date) v).getTime();
        if (v instanceof Character) return v.toString();
        return v;
    }

    public static ContentValues toContentValues(Object entity, boolean withId, String... only) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        Field id = getId(entity.getClass());
        List<String> names = new ArrayList<String>(java.util.Arrays.asList(only));
        for (Map.Entry<String, Field> e : getColumns(entity.getClass()).entrySet()) {
            if (e.getValue() == id ? !withId : !names.isEmpty() && !names.contains(e.getKey())) continue;
            Object v = toDbValue(e.getValue().get(entity));
            if (v == null) values.putNull(e.getKey());
            else if (v instanceof byte[]) values.put(e.getKey(), (byte[]) v);
            else if (v instanceof Number && !(v instanceof Double || v instanceof Float)) values.put(e.getKey(), ((Number) v).longValue());
            else if (v instanceof Number) values.put(e.getKey(), ((Number) v).doubleValue());
            else values.put(e.getKey(), v.toString());
        }
        return values;
    }

    /** A new bean filled from the cursor's current row: each column that names a field; NULL reads as @Column's default. */
    public static <T> T fromCursor(Cursor cursor, Class<T> entityType) throws Exception {
        Constructor<T> constructor = entityType.getDeclaredConstructor();
        constructor.setAccessible(true);
        T entity = constructor.newInstance();
        Map<String, Field> columns = getColumns(entityType);
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Field f = columns.get(cursor.getColumnName(i));
            if (f == null) continue;
            Column column = f.getAnnotation(Column.class);
            String def = column != null && column.defaultValue().length() > 0 ? column.defaultValue() : null;
            if (cursor.isNull(i) && def == null) {
                if (!f.getType().isPrimitive()) f.set(entity, null);
                continue;
            }
            f.set(entity, read(cursor, i, f.getType(), def));
        }
        return entity;
    }

    private static Object read(Cursor c, int i, Class<?> t, String def) {
        boolean isNull = c.isNull(i);
        if (t == byte[].class) return isNull ? null : c.getBlob(i);
        String s = isNull ? def : c.getString(i);
        if (t == String.class) return s;
        if (t == char.class || t == Character.class) return s.isEmpty() ? '\0' : s.charAt(0);
        if (t == boolean.class || t == Boolean.class) return "1".equals(s) || "true".equalsIgnoreCase(s);
        if (t == float.class || t == Float.class) return Float.valueOf(s);
        if (t == double.class || t == Double.class) return Double.valueOf(s);
        long n = isNull ? Long.parseLong(s) : c.getLong(i);
        if (t == int.class || t == Integer.class) return (int) n;
        if (t == short.class || t == Short.class) return (short) n;
        if (t == byte.class || t == Byte.class) return (byte) n;
        if (t == long.class || t == Long.class) return n;
        try {
            return t.getConstructor(long.class).newInstance(n);
        } catch (Exception e) {
            return new Date(n);
        }
    }
}
