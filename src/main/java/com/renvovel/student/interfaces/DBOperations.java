/*
 * Generic storage contract for BaseBean subtypes, where every operation may throw
 * SnappydbException. The two query methods also take a Class token, so an implementation can
 * return objects of the requested type. insertArray stores a whole list under one String key. The
 * other operations work on a single bean.
 */
package com.renvovel.student.interfaces;

import com.snappydb.SnappydbException;
import com.renvovel.student.base.BaseBean;

import java.util.List;

public interface DBOperations {

    <T extends BaseBean> void insertArray(String key, List<T> list) throws SnappydbException;

    <T extends BaseBean> List<T> queryListByCondition(T t, Class<T> tClass) throws SnappydbException;

    <T extends BaseBean> void close() throws SnappydbException;

    <T extends BaseBean> void insert(T t) throws SnappydbException;

    <T extends BaseBean> void delete(T t) throws SnappydbException;

    <T extends BaseBean> void update(T t) throws SnappydbException;

    <T extends BaseBean> T query(T t, Class<T> tClass) throws SnappydbException;

}
