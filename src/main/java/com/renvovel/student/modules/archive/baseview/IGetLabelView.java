/*
 * View contract with two success callbacks, one for GrowLabelResponse and one for
 * GrowAllLabelResponse, sharing one error callback that doesn't say which request failed.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.GrowAllLabelResponse;
import com.renvovel.student.modules.archive.vo.GrowLabelResponse;

public interface IGetLabelView extends IBaseView {

    void getLabelCallBack(GrowLabelResponse archivesLabelResponse);

    void getLabelError();

    void getAllLabelCallBack(GrowAllLabelResponse archivesAllLabelResponse);

}
