/*
 * View contract for archive labels: one callback takes the parsed label response, the other
 * signals failure without any details.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.ArchivesLabelResponse;

public interface ArchivesLabelView extends IBaseView {

    void getArchivesLabelCallBack(ArchivesLabelResponse response);

    void getArchivesLabelCallBackError();

}
