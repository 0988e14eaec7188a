/*
 * Converts a list of server beans U into local beans T, collecting them into the given list.
 */
package com.renvovel.student.modules.im.map;

import java.util.List;

public interface ServerToLocalDataByMore<U,T> {
    List<T> moreTomore(List<U> serverList, List<T> localList);
}
