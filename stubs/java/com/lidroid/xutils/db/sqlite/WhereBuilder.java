// Replacement for xUtils 2 WhereBuilder: a WHERE clause whose values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Builds WHERE text with ? placeholders and collects the bound values as strings, joining each
 * condition after the first with AND or OR. A null value becomes IS NULL or IS NOT NULL, an IN
 * operator with a collection or array gets one ? per item, and booleans and dates bind as 1/0 and
 * milliseconds.
 */
public class WhereBuilder {
    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<String>();

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return add("AND", column, op, value);
    }

    public WhereBuilder or(String column, String op, Object value) {
        return add("OR", column, op, value);
    }

    /** Raw SQL appended to the clause as it stands. */
    public WhereBuilder expr(String expr) {
        sql.append(' ').append(expr);
        return this;
    }

    WhereBuilder add(String joiner, WhereBuilder group) {
        if (group.sql.length() > 0) {
            join(joiner).append('(').append(group.sql).append(')');
            args.addAll(group.args);
        }
        return this;
    }

    private StringBuilder join(String joiner) {
        return sql.length() == 0 ? sql : sql.append(' ').append(joiner).append(' ');
    }

    private WhereBuilder add(String joiner, String column, String op, Object value) {
        join(joiner).append(column).append(' ');
        boolean in = op.trim().toLowerCase().endsWith("in");
        if (value == null) {
            sql.append("=".equals(op) ? "IS NULL" : "<>".equals(op) || "!=".equals(op) ? "IS NOT NULL" : op + " NULL");
        } else if (in && (value instanceof Collection || value.getClass().isArray())) {
            Collection<?> items = value instanceof Collection ? (Collection<?>) value : arrayList(value);
            String marks = "";
            for (Object item : items) {
                marks += marks.isEmpty() ? "?" : ",?";
                args.add(toArg(item));
            }
            sql.append(op).append(" (").append(marks).append(')');
        } else {
            sql.append(op).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    private static List<Object> arrayList(Object array) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < Array.getLength(array); i++) {
            list.add(Array.get(array, i));
        }
        return list;
    }

    static String toArg(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        if (value instanceof Date) return String.valueOf(((Date) value).getTime());
        return String.valueOf(value);
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
