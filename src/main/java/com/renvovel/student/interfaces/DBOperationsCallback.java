/*
 * Callback that runs work against an open SnappyDB DB and returns a T.
 */
package com.renvovel.student.interfaces;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

public interface DBOperationsCallback<T> {

    T doInSnappyDB(DB db) throws SnappydbException;

}
