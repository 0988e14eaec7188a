/*
 * Starts a download with progress and sends its outcome back to the view, keyed by a
 * caller-supplied tag so the view can tell several downloads apart. Success calls
 * downlaodWithProgressCallback and failure calls downlaodWithProgressError, each after the base
 * listener's handling. The model is created in initModel, which must run before downloadWithTag.
 */
package com.renvovel.student.common.net.download;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.interfaces.IDownloadModel;
import com.renvovel.student.interfaces.IDownloadProgressPersenter;
import com.renvovel.student.interfaces.IDownloadProgressView;

/**
 * 有进度的下载
 */
public class DownloadProgressPresenterImpl extends BasePresenter<IDownloadProgressView> implements IDownloadProgressPersenter {


    /**
     * Null until initModel runs; downloadWithTag uses it unchecked.
     */
    private IDownloadModel iDownloadModel;

    public DownloadProgressPresenterImpl(IDownloadProgressView mView) {
        super(mView);
    }

    @Override
    public void downloadWithTag(String urlString, ProgressListener listener, Object tag) {
        // The tag given to the model is the one passed back into onSuccess and onFailure. Inside
        // the callbacks that parameter shadows the method's own tag.
        iDownloadModel.downloadWithTag(urlString, listener, new TransactionListener() {
            @Override
            public void onSuccess(String body, Object tag) {
                // Base handling runs first, then the view is notified.
                super.onSuccess(body, tag);
                mView.downlaodWithProgressCallback(tag);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag) {
                super.onFailure(e, tag);
                mView.downlaodWithProgressError(tag);
            }
        }, tag);
    }

    @Override
    public void initModel() {
        iDownloadModel = new DownloadModelImpl();
    }
}
