/*
 * Callbacks for loading and deleting test results, with a separate error hook for each that
 * carries no failure details.
 */
package com.renvovel.student.modules.performance.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.performance.vo.request.DelResponse;
import com.renvovel.student.modules.performance.vo.response.LoadTestResultResponse;

public interface IPerformanceView extends IBaseView {

    void loadTestResultCallback(LoadTestResultResponse response);

    void loadTestResultErrorCallback();

    void loadDelResultCallback(DelResponse response);

    void loadDelResultErrorCallback();
}
