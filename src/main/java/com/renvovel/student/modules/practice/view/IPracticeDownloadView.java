/*
 * Receives practice audio download results; the non-deprecated callbacks carry a tag so each
 * finished or failed download can be matched to its request.
 */
package com.renvovel.student.modules.practice.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.practice.beans.DownloadBean;

public interface IPracticeDownloadView extends IBaseView{

    @Deprecated
    void loadMp3Callback(DownloadBean downloadBean, String md5);

    void downloadMp3Callback(String fileMD5FileName, Object tag);

    void downloadMp3ErrorCallback(Object tag);
}
