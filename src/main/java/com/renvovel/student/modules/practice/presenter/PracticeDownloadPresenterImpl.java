/*
 * Manages MP3 downloads and local MP3 records for an IPracticeDownloadView by delegating every
 * call to PracticeDownloadModelImpl. Network results come back through TransactionListener
 * callbacks that forward the model's tag to the view. The lookup and insert calls instead hand the
 * model this presenter's Handler, and a message with code 1 on that Handler becomes
 * loadMp3Callback. initModel must run before any other method.
 */
package com.renvovel.student.modules.practice.presenter;

import android.os.Handler;
import android.os.Message;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.model.IPracticeDownloadModel;
import com.renvovel.student.modules.practice.model.PracticeDownloadModelImpl;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.vo.request.LoadMp3Request;
import com.renvovel.student.modules.practice.vo.request.PracticeDownloadRequest;

public class PracticeDownloadPresenterImpl extends BasePresenter<IPracticeDownloadView> implements IPracticeDownloadPresenter {

    private IPracticeDownloadModel iPracticeDownloadModel;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so
     * handleMessage and loadMp3Callback run on that thread. Messages whose what is not 1 are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DownloadBean baseInfos = (DownloadBean) msg.obj;
                // The tag travels in the message's data Bundle under the key "tag". msg.obj must
                // be a DownloadBean or null, or the cast throws ClassCastException.
                String tag = msg.getData().getString("tag");
                mView.loadMp3Callback(baseInfos, tag);
            }
        }
    };

    public PracticeDownloadPresenterImpl(IPracticeDownloadView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iPracticeDownloadModel = new PracticeDownloadModelImpl();
    }

    @Override
    public void downloadMp3(final PracticeDownloadRequest practiceDownloadRequest, Object tag) {
        iPracticeDownloadModel.downloadMp3(practiceDownloadRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result, Object tag) {
                super.onSuccess(result, tag);
                // The tag here is the one the model returns, which shadows the method's tag
                // parameter. A result of "ok" calls downloadMp3Callback with the request's
                // downloadUrl, and "error" calls downloadMp3ErrorCallback. Any other string
                // reaches neither.
                switch (result) {
                    case "ok":
                        mView.downloadMp3Callback(practiceDownloadRequest.downloadUrl, tag);
                        break;
                    case "error":
                        mView.downloadMp3ErrorCallback(tag);
                        break;
                }
            }

        }, tag);
    }

    @Override
    public void mp3exists(LoadMp3Request mp3Name, String tag) {
        // Hands the model the shared handler, so only messages it posts with what 1 reach
        // loadMp3Callback.
        iPracticeDownloadModel.mp3exists(mp3Name, handler, tag);
    }

    @Override
    public DownloadBean mp3existsSync(LoadMp3Request mp3Name, String tag) {
        return iPracticeDownloadModel.mp3existsSync(mp3Name, tag);
    }

    @Override
    public void mp3insert(DownloadBean insertDownloadBean, int downloadSuccess) {
        iPracticeDownloadModel.mp3insert(insertDownloadBean, handler, downloadSuccess);
    }

    @Override
    public void downloadMp3New(String playListBean, Object tag) {
        iPracticeDownloadModel.downloadMp3New(playListBean, new TransactionListener() {
            @Override
            public void onSuccess(String result, Object tag) {
                super.onSuccess(result, tag);
                // Here the view receives the model's result string, in the same argument where
                // downloadMp3 passes the request URL.
                mView.downloadMp3Callback(result, tag);
            }

            @Override
            public void onFailure(NetWorkException netWorkException, Object tag) {
                super.onFailure(netWorkException, tag);
                mView.downloadMp3ErrorCallback(tag);
            }
        }, tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object userAuthTag) {
        iPracticeDownloadModel.cancleTag(onTagCalcelListener, userAuthTag);
    }


}
