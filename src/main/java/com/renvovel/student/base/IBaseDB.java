package com.renvovel.student.base;

import com.snappydb.SnappydbException;

import java.util.List;

/**
 * @name: IBaseDB
 * @description: 封装的数据库基类
 */

public interface IBaseDB<T extends BaseBean> {

    /**
     * 插入数据库
     * @param t
     */
    void insert(T t) throws SnappydbException;

    /**
     * 插入JSONArray数据
     * @param key 标识符
     * @param t 插入的数据
     */
    void insertArray(String key, List<T> t) throws SnappydbException;

    /**
     * 删除自己
     * @param t
     */
    void delete(T t) throws SnappydbException;

    /**
     * 更新
     * @param t
     */
    void update(T t) throws SnappydbException;

    /**
     * 根据条件查询
     * @param t
     * @return
     */
    List<T> queryListByCondition(T t) throws SnappydbException;

    /**
     * 根据条件查询单个
     * @param t
     * @return
     */
    T query(T t) throws SnappydbException;

    /**
     * 释放资源
     */
    void close() throws SnappydbException;
}
