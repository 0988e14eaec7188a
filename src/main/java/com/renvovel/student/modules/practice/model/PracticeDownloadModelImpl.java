/*
 * Downloads audio files by tag and keeps their records in a local SnappyDB-backed store. Records
 * are keyed by an MD5 of concatenated fields. mp3exists and mp3insert report back through Handler
 * messages (what 1 for lookups, what 2 for inserts), and mp3existsSync returns its result
 * directly. Every store call opens a new PracticeDownloadDBImpl and assigns it to the shared
 * field.
 */
package com.renvovel.student.modules.practice.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.snappydb.SnappydbException;
import com.renvovel.student.AppManager;
import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.db.PracticeDownloadDBImpl;
import com.renvovel.student.modules.practice.vo.request.LoadMp3Request;
import com.renvovel.student.modules.practice.vo.request.PracticeDownloadRequest;
import com.renvovel.student.utils.MD5;
import com.fenbevel.utils.MyLogUtil;

public class PracticeDownloadModelImpl extends BaseModel implements IPracticeDownloadModel {

    /**
     * Replaced on each store call, so it only ever holds the database helper from the most recent
     * call.
     */
    private PracticeDownloadDBImpl practiceDownloadDB;

    @Override
    public void downloadMp3(final PracticeDownloadRequest request, TransactionListener listener, Object tag) {
        downloadWithTag(request.downloadUrl, request.fileName, listener, tag);
    }


    @Override
    public void mp3exists(final LoadMp3Request request, final Handler handler, final String type) {
        final DownloadBean dowbean = new DownloadBean();
        // The key string is url + type + musicType. mp3insert builds its key from url + type +
        // what, so a saved record is found here only when its what equals this request's musicType
        // as text.
        dowbean.key = MD5.getMD5Code(request.url + request.type + request.musicType);
        dowbean.url = request.url;
        // -1 means no side was given, and the bean keeps its default leftOrRight.
        if (request.leftOrRight != -1)
            dowbean.leftOrRight = request.leftOrRight;
        // The reply starts as the probe bean, so the handler always gets a non-null obj. A stored
        // record replaces it when one is found.
        DownloadBean result = dowbean;
        try {
            practiceDownloadDB = new PracticeDownloadDBImpl(request.context);
            final DownloadBean bean = practiceDownloadDB.query(dowbean);
            if (bean != null) {
                MyLogUtil.d("PracticeDownloadModelImpl", "存在文件" + bean.fileName);
                result = bean;
            } else {
                MyLogUtil.d("PracticeDownloadModelImpl", "不存在文件" + dowbean.url);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            // the handler is notified whatever the lookup outcome
            Message message = handler.obtainMessage();
            message.obj = result;
            Bundle b = new Bundle();
            // type is echoed under "tag" so the receiver can match the reply to its request, and
            // what 1 marks a lookup reply.
            b.putString("tag", type);
            message.setData(b);
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    public DownloadBean mp3existsSync(final LoadMp3Request request, final String type) {
        final DownloadBean dowbean = new DownloadBean();
        dowbean.key = MD5.getMD5Code(request.url + request.type + request.musicType);
        dowbean.url = request.url;
        try {
            practiceDownloadDB = new PracticeDownloadDBImpl(request.context);
            return practiceDownloadDB.query(dowbean);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure also yields null
        }
        return null;
    }

    @Override
    public void mp3insert(final DownloadBean dowbean, final Handler handler, final int what) {
        MyLogUtil.d("存储文件:" + dowbean.fileName);
        boolean saved = false;
        try {
            // Opens the store with the current activity as the context, since no context comes
            // with the bean.
            practiceDownloadDB = new PracticeDownloadDBImpl(AppManager.getAppManager().currentActivity());
            // Overwrites any key already on the bean, so the caller's what decides where the
            // record is stored.
            dowbean.key = MD5.getMD5Code(dowbean.url + dowbean.type + what);
            practiceDownloadDB.insert(dowbean);
            saved = true;
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            // the handler is told whether the bean was stored
            Message message = handler.obtainMessage();
            // The boolean is boxed into obj, and what 2 marks an insert reply.
            message.obj = saved;
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    @Override
    public void downloadMp3New(String url, TransactionListener listener, Object tag) {
        // Calls the overload that takes no file name.
        downloadWithTag(url, listener, tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener listener, Object tag) {
        cancleSpecifiedRequestTag(listener, tag);
    }
}
