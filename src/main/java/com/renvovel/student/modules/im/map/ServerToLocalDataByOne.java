/*
 * Fills one local bean T from a server bean U and returns it.
 */
package com.renvovel.student.modules.im.map;

public interface ServerToLocalDataByOne<U,T> {
    T oneToone(U serverBean, T localBean);
}
