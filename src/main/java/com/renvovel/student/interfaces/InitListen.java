/*
 * Reports how initialization ended: a Config on success, or an error string on failure.
 */
package com.renvovel.student.interfaces;

import com.renvovel.student.common.Config;

public interface InitListen {

    public void initSuccess(Config config);

    public void initFailed(String errorInfo);

}
