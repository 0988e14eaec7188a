/*
 * Opens the app's snappydb store on each construction and exposes it through template, whose bean
 * methods all address a bean by its key field. Insert and update both put the bean under its key,
 * so either one overwrites what was stored there. Query turns a not-found error into null, and the
 * list query and the array insert are built on query and insert. The store stays open until
 * template.close is called.
 */
package com.renvovel.student.base;

import android.content.Context;

import com.renvovel.student.interfaces.DBOperations;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the local key-value stores: template keeps each bean in the app's snappydb store under
 * the bean's key.
 */
public class BaseDB {

    private static final String DB_NAME = "renvovel";

    protected DBOperations template;

    public BaseDB(Context context) throws SnappydbException {
        // The handle is captured by the anonymous template below; every BaseDB opens the store
        // under the same name.
        final DB db = DBFactory.open(context, DB_NAME);
        template = new DBOperations() {
            @Override
            public <T extends BaseBean> void insert(T t) throws SnappydbException {
                // This is the same put as update, so an existing entry under the key is replaced.
                db.put(t.key, t);
            }

            @Override
            public <T extends BaseBean> void update(T t) throws SnappydbException {
                db.put(t.key, t);
            }

            @Override
            public <T extends BaseBean> void delete(T t) throws SnappydbException {
                db.del(t.key);
            }

            /** The bean stored under t's key, or null when there is none. */
            @Override
            public <T extends BaseBean> T query(T t, Class<T> tClass) throws SnappydbException {
                try {
                    return db.getObject(t.key, tClass);
                } catch (SnappydbException e) {
                    // snappydb reports a missing key as an exception whose message contains
                    // NotFound; only that case becomes null, and every other failure goes back to
                    // the caller.
                    if (e.getMessage() != null && e.getMessage().contains("NotFound")) {
                        return null;
                    }
                    throw e;
                }
            }

            @Override
            public <T extends BaseBean> List<T> queryListByCondition(T t, Class<T> tClass) throws SnappydbException {
                // The list holds at most one bean, because the lookup uses t's key alone and
                // ignores its other fields.
                List<T> list = new ArrayList<>();
                T found = query(t, tClass);
                if (found != null) {
                    list.add(found);
                }
                return list;
            }

            @Override
            public <T extends BaseBean> void insertArray(String key, List<T> list) throws SnappydbException {
                // The key argument is not used; each bean goes under its own key, and a failure
                // midway leaves the earlier beans stored.
                for (T t : list) {
                    insert(t);
                }
            }

            @Override
            public <T extends BaseBean> void close() throws SnappydbException {
                db.close();
            }
        };
    }
}
