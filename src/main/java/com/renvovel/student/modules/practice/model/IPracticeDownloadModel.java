/*
 * Declares how audio is downloaded by tag and how its records are looked up or saved in a local
 * store, either through Handler messages or synchronously. It also covers cancelling tagged
 * requests.
 */
package com.renvovel.student.modules.practice.model;

import android.os.Handler;

import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.vo.request.LoadMp3Request;
import com.renvovel.student.modules.practice.vo.request.PracticeDownloadRequest;

public interface IPracticeDownloadModel {
    void downloadMp3(PracticeDownloadRequest request, TransactionListener listener, Object tag);

    void downloadMp3New(String url, TransactionListener listener, Object tag);

    /**
     * Replies through the handler rather than returning, and type travels back with the reply.
     */
    void mp3exists(LoadMp3Request request, Handler handler, String type);

    DownloadBean mp3existsSync(LoadMp3Request request, String type);

    /**
     * In the shown implementation, what becomes part of the stored record's key.
     */
    void mp3insert(DownloadBean dowbean, Handler handler, int what);

    void cancleTag(OkHttpNetCenter.OnTagCalcelListener listener, Object tag);
}
