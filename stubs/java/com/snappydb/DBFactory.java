// Replacement for snappydb's DBFactory: opens a file-based DB by name, under the context's files dir
// or a given directory, with the given Kryo or a new one.
package com.snappydb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;

import java.io.File;

public class DBFactory {
    private static final String DEFAULT_DBNAME = "snappydb";

    public static DB open(Context ctx, String dbName, Kryo... kryo) throws SnappydbException {
        return open(ctx.getFilesDir().getAbsolutePath(), dbName, kryo);
    }

    public static DB open(Context ctx, Kryo... kryo) throws SnappydbException {
        return open(ctx, DEFAULT_DBNAME, kryo);
    }

    public static DB open(String folder, Kryo... kryo) throws SnappydbException {
        return open(folder, DEFAULT_DBNAME, kryo);
    }

    public static DB open(String folder, String dbName, Kryo... kryo) throws SnappydbException {
        return new DB(new File(folder, dbName), kryo.length > 0 ? kryo[0] : new Kryo());
    }
}
