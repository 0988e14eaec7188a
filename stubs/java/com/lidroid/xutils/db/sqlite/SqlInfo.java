// Replacement for xUtils 2 SqlInfo: a SQL statement with its bind arguments (DbUtils.execNonQuery).
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {
    public final String sql;
    public final Object[] bindArgs;

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }
}
