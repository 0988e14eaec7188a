/*
 * Declares the MP3 download and lookup operations. PracticeDownloadPresenterImpl implements them
 * by delegating to its model, and the tags carry each request through to the matching view
 * callback.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.vo.request.LoadMp3Request;
import com.renvovel.student.modules.practice.vo.request.PracticeDownloadRequest;

public interface IPracticeDownloadPresenter {
    void downloadMp3(PracticeDownloadRequest practiceDownloadRequest, Object action);

    void mp3exists(LoadMp3Request mp3Name, String tag);

    /**
     * Returns the lookup result directly instead of through a view callback.
     */
    DownloadBean mp3existsSync(LoadMp3Request mp3Name, String tag);

    void mp3insert(DownloadBean insertDownloadBean, int downloadSuccess);

    void downloadMp3New(String list, Object tag);

    void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object userAuthTag);
}
