/*
 * View contract for deleting an archive, with a success callback carrying the delete response and
 * an error callback taking no arguments.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.DelArchivesResponse;

public interface DelArchivesView extends IBaseView {

    void delArchivesCallBack(DelArchivesResponse delArchivesResponse);

    void delArchivesError();

}
